/*
 * Rewards ad click event that carries a fixed click value of 1.
 */
package co.solvaza.library.objects

import unnamed.TrackingEvent

public class AdsRewardsClick : TrackingEvent("ads_rewards_click", mapOf("click" to "1"))
