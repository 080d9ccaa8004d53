/*
 * Analytics event for an ad show result; type, status and supplier are sent as enum names, with
 * supplier defaulting to ADMOB.
 */
package co.solvaza.library.objects

import unnamed.AnalyticsEvent

class VulcanShowAdsResult(
    adsType: TypeAds,
    status: StatusShowAds,
    supplier: TypeAdsSupplier = TypeAdsSupplier.ADMOB
) : AnalyticsEvent(
    name = "vulcan_show_ads_result",
    params = mutableMapOf(
        "adsType" to adsType.name,
        "status" to status.name,
        "supplier" to supplier.name
    )
)
