/*
 * Analytics event "vulcan_ad_click" recording which ad type was clicked.
 */
package co.solvaza.library.objects

import unnamed.AnalyticsEvent

class VulcanAdClickEvent(adsType: String) : AnalyticsEvent(
    name = "vulcan_ad_click",
    params = mapOf(
        "adsType" to adsType
    )
)
