/*
 * Loads and preloads banner ads for one ad unit, building each request from the current size and,
 * for the two collapsible keys, an extras bundle naming the edge. loadAd2 clears the container,
 * attaches a new AdView sized by screen density on the UI thread, and starts a load whose result
 * goes to BannerLoadCallback along with a fresh counter value. preloadBanner starts the SDK
 * preloader at most once while isPreloading is set, using preloadCount. destroy, start and stop
 * are routed through safeRun with small action objects.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import com.google.android.libraries.ads.mobile.sdk.banner.AdSize
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdPreloader
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest
import com.google.android.libraries.ads.mobile.sdk.common.PreloadConfiguration
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

internal class BannerLoader(
    val adUnitId: String,
    val preloadCount: Int,
    adSize: AdSize,
    private val key: String,
    enabled: Boolean
) : AdPreloaderBase() {

    @JvmField var enabled = enabled
    /**
     * Held in an AtomicReference so addBannerView and buildAdRequest, which can run on different
     * threads, both read the latest size.
     */
    val adSize = AtomicReference(adSize)
    val loadedAdView = AtomicReference<AdView?>(null)
    val lock = Any()
    val loadCounter = AtomicLong(0)
    val requestTimestamp = AtomicLong(0)
    /**
     * Set to true only after BannerAdPreloader.start returns, so a start that throws leaves it
     * false and a later preloadBanner call tries again.
     */
    var isPreloading = false

    companion object {
        @JvmStatic
        fun preloadBanner(loader: BannerLoader) {
            if (loader.isPreloading) return
            // The time is recorded before the request is built, so it marks when the attempt began
            // even if building or starting fails.
            loader.lastRequestTime.set(SystemClock.elapsedRealtime())
            val request = loader.buildAdRequest()
            val config = PreloadConfiguration(request, loader.preloadCount)
            val callback = NativeAdPreloadCallback(loader)
            BannerAdPreloader.start(loader.adUnitId, config, callback)
            loader.isPreloading = true
        }
    }

    override fun destroy() {
        safeRun("destroyInstanceAds BannerLoader", BannerLoaderAction(this, 0))
    }

    /**
     * Returns false whatever the enabled or preloading state is.
     */
    override fun isPreloadRequired() = false

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun startPreloading() {
        safeRun("startPreloading banner", BannerLoaderAction(this, 1))
    }

    override fun stopPreloading() {
        safeRun("stopPreloading banner", BannerStopPreloadAction(this))
    }

    fun addBannerView(view: View, container: ViewGroup, scale: Float) {
        val size = adSize.get()
        // The ad height is scaled by the density passed in, for example 50 × 2.0 = 100 pixels; a
        // size whose height works out to 0 or less falls back to WRAP_CONTENT.
        var height = (size.height * scale).toInt()
        if (height <= 0) height = ViewGroup.LayoutParams.WRAP_CONTENT
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        view.layoutParams = lp
        container.addView(view)
    }

    fun buildAdRequest(): BannerAdRequest {
        val size = adSize.get()
        val builder = BannerAdRequest.Builder(adUnitId, size)
        // Collapsible banners tell the ad network which edge they collapse towards.
        if (key == "collapsibleTop" || key == "collapsibleBottom") {
            val extras = Bundle()
            if (key == "collapsibleTop") {
                extras.putString("collapsible", "top")
            } else if (key == "collapsibleBottom") {
                extras.putString("collapsible", "bottom")
            }
            builder.setGoogleExtrasBundle(extras)
        }
        return builder.build()
    }

    fun loadAd2(
        activity: Activity,
        adContainer: ViewGroup,
        placementName: String,
        extraInfo: Map<Any, Any>,
        onAdsPoll: (Boolean) -> Unit
    ) {
        try {
            // Each call takes the next value of the counter, and the callback gets that value
            // together with the view it loads into.
            val requestId = loadCounter.incrementAndGet()
            // runOnUiThread runs at once on the UI thread and posts otherwise, so this clear is
            // queued before the add below and old views are removed first.
            activity.runOnUiThread { adContainer.removeAllViews() }
            val adView = AdView(activity, null, 0, 0)
            activity.runOnUiThread { addBannerView(adView, adContainer, activity.resources.displayMetrics.density) }
            val request = buildAdRequest()
            val loader = BannerLoadCallback(this, requestId, activity, placementName, extraInfo, adView, onAdsPoll, adContainer)
            adView.loadAd(request, loader)
        } catch (e: Exception) {
            // Any exception thrown on the calling thread reports false to the caller instead of
            // propagating.
            onAdsPoll(false)
            e.message
        }
    }
}
