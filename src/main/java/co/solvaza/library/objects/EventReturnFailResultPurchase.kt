/*
 * Failed purchase result event, sent with an empty parameter map.
 */
package co.solvaza.library.objects

import unnamed.TrackingEvent

public class EventReturnFailResultPurchase : TrackingEvent("return_fail_result_purchase", mapOf())
