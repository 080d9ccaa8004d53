/*
 * Starts rewarded ad preloading for the ad unit held in a shared PreloadState. It returns at once
 * if the state's started flag is already set. Otherwise it records the start time, builds a
 * request and a configuration using the state's buffer size, and starts RewardedAdPreloader with a
 * callback bound to the same state.
 */
package unnamed

import android.os.SystemClock
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.PreloadConfiguration
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdPreloader

/** Starts the rewarded ad preloader once and records when it was started. */
class PreloadInvoker(val s: PreloadState) : () -> Unit {
    override fun invoke() {
        if (s.started.get()) return // already kicked off
        val adUnitId = s.adUnitId
        // elapsedRealtime is monotonic, so wall-clock changes do not skew this start time.
        s.startTimeMs.set(SystemClock.elapsedRealtime())

        val adRequest = AdRequest.Builder(adUnitId).build()
        val config = PreloadConfiguration(adRequest, s.bufferSize)

        val callback = NativeAdPreloadCallback(s)
        RewardedAdPreloader.start(adUnitId, config, callback)

        // The flag is set only after start returns, so if start throws, the flag stays false and a
        // later call tries again.
        s.started.set(true)
    }
}
