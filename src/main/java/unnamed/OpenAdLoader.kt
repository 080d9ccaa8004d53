/*
 * Wraps AppOpenAdPreloader for a single ad unit: startLoading begins preloading only while
 * enabled, setActive sets that flag for later calls, and release stops the preloader and destroys
 * any held ad.
 */
package unnamed

import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAdPreloader
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.PreloadConfiguration
import java.util.concurrent.atomic.AtomicReference

/** Preloads app-open ads for one ad unit; appOpenAd holds the ad being shown. */
class OpenAdLoader(val adUnitId: String, @JvmField var enabled: Boolean) : AdLoader {
    val appOpenAd = AtomicReference<AppOpenAd?>(null)

    override fun startLoading() {
        if (!enabled) return
        AppOpenAdPreloader.start(adUnitId, PreloadConfiguration(AdRequest.Builder(adUnitId).build()))
    }

    override fun setActive(active: Boolean) {
        enabled = active
    }

    override fun release() {
        AppOpenAdPreloader.destroy(adUnitId)
        // getAndSet clears the reference atomically, so a second release finds null and destroys
        // nothing twice.
        appOpenAd.getAndSet(null)?.destroy()
    }

    override fun preload() = startLoading()
}
