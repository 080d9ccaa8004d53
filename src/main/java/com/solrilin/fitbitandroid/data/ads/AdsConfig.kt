/*
 * Mutable ad settings: retry base time and limit, a forever-retry flag, an init toast, and ad and
 * consent switches.
 */
package com.solrilin.fitbitandroid.data.ads

data class AdsConfig(
    var baseTime: Int = 1000,
    var maxRetry: Int = 6,
    var isRetryForever: Boolean = false,
    var isShowToastWhenInit: Boolean = false,
    var isEnableAds: Boolean = true,
    var needShowConsent: Boolean = true
)
