/*
 * Destroys the rewarded-ad preloader for the holder's id, then clears the active flag so later
 * invocations skip the destroy.
 */
package unnamed

import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdPreloader

class DestroyPreloaderAction(val holder: PreloadState) : () -> Unit {
    override fun invoke() {
        if (holder.isActive.get()) {
            RewardedAdPreloader.destroy(holder.preloadId)
            holder.isActive.set(false)
        }
    }
}
