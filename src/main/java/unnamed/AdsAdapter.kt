package unnamed

/** What the app asks of its ads manager outside the show calls. */
interface AdsAdapter {
    /** Starts loading the onboarding native ad ahead of its screen. */
    fun loadOnboardingNativeAd()
}

/** One placement's loader as the ads manager drives it. */
interface AdLoader {
    fun startLoading()
    fun setActive(active: Boolean)
    fun release()
    fun preload()
}

/** Ad formats; the key is the suffix a placement's cache key ends with. */
enum class AdFormat(val key: String) {
    BANNER("banner"),
    NATIVE("native"),
    APP_OPEN("open"),
    INTERSTITIAL("inter"),
}

/** Keys the ads manager files loaders and placements under. */
object AdKeys {
    /** "home" and NATIVE give "home_native". */
    @JvmStatic
    fun cacheKey(placementName: String, format: AdFormat): String = placementName + "_" + format.key

    /** The placement an ad was shown for, with its ad unit. */
    @JvmStatic
    fun placementInfo(placementName: String, adUnitId: String): String = "$placementName:$adUnitId"
}
