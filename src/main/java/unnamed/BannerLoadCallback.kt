package unnamed

import android.app.Activity
import android.view.ViewGroup
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError

/**
 * Load callback of one direct banner request (the banner branch of BannerAdLoader, which is not
 * in the build). Results of an older request (requestId behind the loader's counter) are ignored;
 * view changes run on the UI thread.
 */
internal class BannerLoadCallback(
    val loader: BannerLoader,
    val requestId: Long,
    val activity: Activity,
    val placementName: String,
    val extraInfo: Map<Any, Any>,
    val adView: AdView,
    val onAdsPoll: (Boolean) -> Unit,
    val adContainer: ViewGroup,
) : AdLoadCallback<BannerAd> {
    override fun onAdLoaded(ad: BannerAd) {
        if (loader.loadCounter.get() != requestId) return
        loader.loadedAdView.set(adView)
        activity.runOnUiThread {
            adView.registerBannerAd(ad, activity)
            onAdsPoll(true)
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        if (loader.loadCounter.get() != requestId) return
        activity.runOnUiThread {
            adContainer.removeView(adView)
            adView.destroy()
            onAdsPoll(false)
        }
    }
}
