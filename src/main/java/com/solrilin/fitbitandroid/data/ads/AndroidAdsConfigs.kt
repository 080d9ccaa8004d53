/*
 * Holds the list of ad entries plus optional interstitial and general ad settings.
 */
package com.solrilin.fitbitandroid.data.ads

class AndroidAdsConfigs(
    val ads: List<AdsItem>,
    val interstitialAdsThreshold: HashMap<String, Int>?,
    val interstitialAdsTriggerTime: InterstitialAdsTriggerTime?,
    val adsConfig: AdsConfig?,
) {
    /**
     * Gives the first entry flagged as default, or null if none is.
     */
    val adsDefault: AdsItem? get() = ads.find { it.isDefault }
}
