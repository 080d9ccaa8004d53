/*
 * Waits 3000 ms in a suspending delay, then posts AdDelayElapsed to the given fragment's view
 * model.
 */
package unnamed

import com.solrilin.fitbitandroid.ui.onboarding.v2.NativeAdFragment

class NativeAdDelayJob(private val fragment: NativeAdFragment) {

    suspend fun run() {
        Delay.delay(3000L)
        fragment.viewModel.post(AdDelayElapsed)
    }
}
