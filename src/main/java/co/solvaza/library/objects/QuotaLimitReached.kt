/*
 * Quota limit event whose type parameter holds the given type string.
 */
package co.solvaza.library.objects

import unnamed.TrackingEvent

public class QuotaLimitReached(type: String) : TrackingEvent("quota_limit_reach", mapOf("type" to type))
