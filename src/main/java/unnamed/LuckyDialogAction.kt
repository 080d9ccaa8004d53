package unnamed

import com.solrilin.fitbitandroid.ui.MainActivity

/**
 * Runs when the lucky dialog opened at launch (EXTRA_SHOW_DS_LUCKY) closes (kind 13): the lucky box
 * follows the premium state again, a purchase in the dialog hides it.
 */
class LuckyDialogAction(val activity: MainActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.updateLuckyBoxState(activity.billingClientManager.isPremium)
    }
}
