package com.solrilin.fitbitandroid.data.ads

/**
 * Holds two string constants used as banner key names.
 */
object BannerKey {
    const val COLLAPSIBLE = "collapsible"
    const val BANNER_ONBOARD = "banner_onboard"
}
