package unnamed

import android.app.Activity

/**
 * Posted on the UI thread (kind 11) when the lucky dialog must close while the fragment manager
 * has saved its state: dismisses it once the activity is still alive.
 */
class DismissRunnable(val kind: Int, val activity: Activity, val helper: LuckyDSHelper) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        helper.luckyDialog?.let { DialogUtils.dismissSafely(it) }
    }
}
