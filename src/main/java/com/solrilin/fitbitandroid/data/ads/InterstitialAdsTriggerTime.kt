/*
 * Pairs a Long time value with a triggers string for interstitial ads.
 */
package com.solrilin.fitbitandroid.data.ads

data class InterstitialAdsTriggerTime(
    val time: Long,
    val triggers: String
)
