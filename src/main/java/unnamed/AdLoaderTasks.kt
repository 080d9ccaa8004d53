package unnamed

import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdPreloader
import com.google.android.libraries.ads.mobile.sdk.common.PreloadConfiguration
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdPreloader
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest

/** Banner loader tasks by kind: 0 destroys its preloads and shown view, 1 starts preloading. */
internal class BannerLoaderAction(val loader: BannerLoader, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                BannerAdPreloader.destroy(loader.adUnitId)
                loader.isPreloading = false
                loader.loadedAdView.getAndSet(null)?.destroy()
            }
            1 -> if (loader.enabled) BannerLoader.preloadBanner(loader)
        }
    }
}

/** Stops a banner loader's preloading; a later start preloads again. */
internal class BannerStopPreloadAction(val loader: BannerLoader) : Runnable {
    override fun run() {
        BannerAdPreloader.destroy(loader.adUnitId)
        loader.isPreloading = false
    }
}

/** Starts preloading native ads for the loader's unit, buffering `count` ads. */
class StartPreloadingTask(val loader: NativeAdPreloader2) : Runnable {
    override fun run() {
        if (!loader.enabled) return
        loader.startedAt.set(android.os.SystemClock.elapsedRealtime())
        loader.preloadPending.set(true)
        val request = NativeAdRequest.Builder(loader.adUnitId, listOf(NativeAd.NativeAdType.NATIVE)).build()
        NativeAdPreloader.start(loader.adUnitId, PreloadConfiguration(request, loader.count), NativeAdPreloadCallback(loader))
    }
}

/** Stops preloading native ads for the loader's unit. */
class StopPreloadingTask(val loader: NativeAdPreloader2) : Runnable {
    override fun run() {
        NativeAdPreloader.destroy(loader.adUnitId)
    }
}

/** Destroys every tracked native ad; the lock is held only for the copy and the clear. */
class DestroyNativeAdsTask(val loader: NativeAdPreloader2) : Runnable {
    override fun run() {
        val snapshot: List<NativeAd>
        synchronized(loader.lock) {
            snapshot = loader.ads.keys.toList()
            loader.ads.clear()
        }
        for (ad in snapshot) ad.destroy()
    }
}
