/*
 * Tracking event named vulcan_purchase_other, sent with no parameters.
 */
package co.solvaza.library.objects

import unnamed.TrackingEvent

public class PurchaseTrackingDouble : TrackingEvent("vulcan_purchase_other", mapOf())
