/*
 * Immutable record of one ad setup: its type, a default flag, and one unit id per ad format.
 */
package com.solrilin.fitbitandroid.data.ads

data class AdsItem(
    val adsType: String,

    val bannerId: String,

    val interstitialUnitId: String,

    val isDefault: Boolean,

    val openAdsId: String,

    val nativeAdsId: String,

    val rewardAdsId: String
)
