package unnamed

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.solrilin.fitbitandroid.ui.dialog.LuckyUserDialogFragment

/**
 * Opens the lucky-user offer (LuckyUserDialogFragment) while the lucky direct-store window is
 * open. Holds the ads manager the lucky path shows its interstitial through.
 */
class LuckyDSHelper(val adsController: AdsManager) {
    /** The offer last shown, dismissed by MainActivity once the lucky window closes. */
    var luckyDialog: LuckyUserDialogFragment? = null

    /** Shows the offer over the activity; onDismiss runs when the dialog closes. */
    fun launchWithLuckyAd(activity: Activity, fragmentManager: FragmentManager, onDismiss: () -> Unit) {
        val dialog = LuckyUserDialogFragment()
        dialog.dismissCallback = onDismiss
        luckyDialog = dialog
        dialog.show(fragmentManager, LuckyUserDialogFragment::class.java.simpleName)
    }
}
