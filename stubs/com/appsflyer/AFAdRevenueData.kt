// Stand-in for AppsFlyer's ad-revenue API (com.appsflyer.AFAdRevenueData, MediationNetwork and
// AppsFlyerLib.logAdRevenue, AppsFlyer 6.15+); the registry serves only af-android-sdk 6.13.0.
// Plain: logAdRevenue keeps what it is given and sends nothing.
package com.appsflyer

import java.util.concurrent.CopyOnWriteArrayList

/** One impression's revenue, as AppsFlyer 6.15's AFAdRevenueData. */
class AFAdRevenueData(
    val monetizationNetwork: String,
    val mediationNetwork: MediationNetwork,
    val currencyIso4217Code: String,
    val revenue: Double
)

/** The mediation platforms the app names. */
enum class MediationNetwork(val value: String) {
    GOOGLE_ADMOB("googleadmob"),
    APPLOVIN_MAX("applovinmax"),
    IRONSOURCE("ironsource"),
    APPODEAL("appodeal"),
    ADMOST("admost"),
    TOPON("topon"),
    TOPON_PTE("toponpte"),
    TRADPLUS("tradplus"),
    YANDEX("yandex"),
    CHARTBOOST("chartboost"),
    CUSTOM_MEDIATION("customMediation")
}

/** The ad revenues logged, with their additional parameters, in order. */
val loggedAdRevenues: MutableList<Pair<AFAdRevenueData, Map<String, Any>?>> = CopyOnWriteArrayList()

/** AppsFlyerLib.logAdRevenue of AppsFlyer 6.15: kept in [loggedAdRevenues]. */
fun AppsFlyerLib.logAdRevenue(adRevenueData: AFAdRevenueData, additionalParameters: Map<String, Any>?) {
    loggedAdRevenues.add(adRevenueData to additionalParameters)
}
