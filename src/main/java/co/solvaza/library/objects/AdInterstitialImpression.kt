/*
 * Interstitial impression event: ads_condition plus extraInfo, and any ads_condition key in
 * extraInfo overrides it.
 */
package co.solvaza.library.objects

import unnamed.RequestBase

data class AdInterstitialImpression(val adsCondition: String, val extraInfo: Map<String, String>) :
    RequestBase("ad_inter_impr", mapOf(Pair("ads_condition", adsCondition)) + extraInfo)
