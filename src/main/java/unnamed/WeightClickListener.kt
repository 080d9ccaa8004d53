/*
 * Handles three click actions on the weight history screen, chosen by actionType. Action 0
 * dismisses the popup and opens the weight-goal bottom sheet wired to a HistoryWeightCallback.
 * Action 1 shows the popup anchored below the clicked view. Any other value requests an
 * interstitial tagged clickBackButton and then finishes the activity.
 */
package unnamed

import android.view.View

import com.solrilin.fitbitandroid.ui.history.weight.views.DialogWeightGoalBottomSheet
import com.solrilin.fitbitandroid.ui.history.weight.views.HistoryWeightFragment

class WeightClickListener(
    val fragment: HistoryWeightFragment,
    val actionType: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {

            0 -> {
                fragment.popupWindow?.dismiss()

                // Skipped when the fragment has no activity, for example after it is detached, so
                // no dialog is shown then.
                fragment.activity?.let { ctx ->
                    val dialog = DialogWeightGoalBottomSheet()
                    dialog.callback = HistoryWeightCallback(fragment, 2)
                    dialog.show(ctx.supportFragmentManager, "DialogWeightGoalBottomSheet")
                }
            }

            1 -> {
                fragment.popupWindow?.showAsDropDown(view)
            }

            else -> {
                fragment.activity?.let { ac ->
                    fragment.optimizedAdsManager.showInterstitial(ac, false, mutableMapOf("position" to "clickBackButton"), InterstitialCallback(0))
                }
                // finish is called straight after the interstitial is requested, without waiting
                // for its callback.
                fragment.activity?.finish()
            }

        }
    }
}
