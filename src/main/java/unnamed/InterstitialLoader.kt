package unnamed

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.PreloadConfiguration
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdPreloader

/**
 * Preloads interstitials for one ad unit. trigger is the (min gap ms, trigger names) pair from
 * remote config; lastShownAt is when the last one was shown.
 */
class InterstitialLoader(val adUnitId: String, @JvmField var enabled: Boolean, val trigger: Pair<Any, Any>?) : AdLoader {
    @Volatile
    var lastShownAt = 0L

    override fun startLoading() {
        if (!enabled) return
        InterstitialAdPreloader.start(adUnitId, PreloadConfiguration(AdRequest.Builder(adUnitId).build()))
    }

    override fun setActive(active: Boolean) {
        enabled = active
    }

    override fun release() {
        InterstitialAdPreloader.destroy(adUnitId)
    }

    override fun preload() = startLoading()
}
