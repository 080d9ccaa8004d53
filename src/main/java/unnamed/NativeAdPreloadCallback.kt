/*
 * Receives native-ad preload results for an AdPreloaderBase owner and logs each failure and
 * success through owner.logMessage. A success also ends a pending request: if owner.preloadPending
 * is set, it is cleared and owner.listener is told the state is now true.
 */
package unnamed

import android.os.SystemClock
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.common.PreloadCallback
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo

class NativeAdPreloadCallback(
    val owner: AdPreloaderBase
) : PreloadCallback {

    override fun onAdFailedToPreload(preloadId: String, adError: LoadAdError) {
        val message = "Loaded ads $preloadId fail err = ${adError.message}"
        owner.logMessage(message)
        val errCode = adError.code.toString()
        val errMessage = adError.message
    }

    override fun onAdPreloaded(preloadId: String, responseInfo: ResponseInfo) {
        owner.logMessage("Loaded ads success $preloadId")
        val pending = owner.preloadPending
        val startTime = owner.startedAt.get()
        val endTime = if (startTime > 0L) SystemClock.elapsedRealtime() else 0L
        // Later successes while the flag is clear only log, so the listener hears once for each
        // pending request.
        if (pending.get()) {
            pending.set(false)
            owner.listener.onStateChanged(true)
        }
    }

    override fun onAdsExhausted(preloadId: String) {
        // intentionally empty — no-op
    }
}
