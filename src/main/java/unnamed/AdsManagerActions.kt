package unnamed

import android.app.Activity
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdPreloader
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdPreloader
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdEventCallback as SdkNativeAdEventCallback

/** Banner loader actions by kind; kind 2 stops banner refresh (preloading) and drops the shown view. */
internal class BannerAction(val loader: BannerLoader, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                BannerAdPreloader.destroy(loader.adUnitId)
                loader.isPreloading = false
                loader.loadedAdView.getAndSet(null)?.destroy()
            }
        }
    }
}

/** On the UI thread: puts a polled banner into the container and reports true. */
internal class ShowBannerAction(
    val loader: BannerLoader,
    val placementName: String,
    val adContainer: ViewGroup,
    val bannerAd: BannerAd,
    val activity: Activity,
    val onAdsPoll: (Boolean) -> Unit,
    val extraInfo: Map<Any, Any>,
) : Runnable {
    override fun run() {
        adContainer.removeAllViews()
        loader.addBannerView(bannerAd.getView(activity), adContainer, activity.resources.displayMetrics.density)
        onAdsPoll(true)
    }
}

/** Event callback of a handed-out native ad, with the loader and placement info it was shown for. */
class NativeAdEventCallback(
    val loader: NativeAdPreloader2,
    val extraInfo: Map<Any, Any>,
    val ad: NativeAd,
) : SdkNativeAdEventCallback

/**
 * On the UI thread (kind 4): shows a polled app-open ad, running onDismiss when it closes; with no
 * ad, onDismiss runs at once.
 */
class UiAction(
    val ad: AppOpenAd?,
    val loader: OpenAdLoader,
    val activity: AppCompatActivity,
    val extraInfo: Map<Any, Any>,
    val onDismiss: () -> Unit,
    val kind: Int,
) : Runnable {
    override fun run() {
        val ad = this.ad
        if (ad == null) {
            onDismiss()
            return
        }
        loader.appOpenAd.set(ad)
        ad.setAdEventCallback(object : AppOpenAdEventCallback {
            override fun onAdDismissedFullScreenContent() {
                loader.appOpenAd.getAndSet(null)?.destroy()
                onDismiss()
            }
        })
        ad.show(activity)
    }
}

/** Told when an interstitial request ends; shown is false when no ad was shown. */
open class InterstitialCallback(val kind: Int) {
    open fun onAdClosed(shown: Boolean) {}
}

/** Polls and shows an interstitial; the callback hears how it ended. */
class ShowInterstitialAction(
    val loader: InterstitialLoader,
    val isSilent: Boolean,
    val activity: Activity,
    val callback: InterstitialCallback,
    val extraInfo: Map<Any, Any>,
) : () -> Unit {
    override fun invoke() {
        // The remote trigger time is the least gap (ms) after the last interstitial shown; a request
        // sooner gets none, and the callback hears it as not shown.
        val gap = (loader.trigger?.first as? Number)?.toLong() ?: 0L
        val due = System.currentTimeMillis() - loader.lastShownAt >= gap
        val ad = if (loader.enabled && due) InterstitialAdPreloader.pollAd(loader.adUnitId) else null
        if (ad == null) {
            callback.onAdClosed(false)
            return
        }
        ad.setAdEventCallback(object : InterstitialAdEventCallback {
            override fun onAdDismissedFullScreenContent() {
                loader.lastShownAt = System.currentTimeMillis()
                ad.destroy()
                callback.onAdClosed(true)
            }
        })
        activity.runOnUiThread { ad.show(activity) }
    }
}
