/*
 * Keeps native ads in an insertion-ordered map capped at 30, and runs start, stop and destroy work
 * through safeRun as named tasks.
 */
package unnamed

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

class NativeAdPreloader2(
    val adUnitId: String,
    val count: Int,
    @JvmField var enabled: Boolean,
) : AdPreloaderBase() {

    /**
     * Insertion order makes the first key the oldest ad, and every value stored is true.
     */
    val ads = LinkedHashMap<NativeAd, Boolean>()
    val lock = Any()
    val destroyed = AtomicBoolean(false)

    override fun startPreloading() {
        safeRun("startPreloading native", StartPreloadingTask(this))
    }

    override fun stopPreloading() {
        safeRun("stopPreloading native", StopPreloadingTask(this))
    }

    fun isPreloading(): Boolean = false

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun destroyAds() {
        safeRun("destroyInstanceAds NativeLoader", DestroyNativeAdsTask(this))
    }

    fun trackAd(ad: NativeAd) {
        // Only the choice of which ad to evict is made under lock, and destroy() runs after the
        // lock is released. Adding a 31st distinct ad removes and destroys the first one added.
        // Re-adding an ad that is already tracked keeps its place and evicts nothing.
        val evicted = synchronized(lock) {
            ads.put(ad, true)
            if (ads.size > 30) {
                val removeKey = ads.keys.firstOrNull()
                if (removeKey != null) {
                    ads.remove(removeKey)
                    removeKey
                } else {
                    null
                }
            } else {
                null
            }
        }
        evicted?.destroy()
    }
}
