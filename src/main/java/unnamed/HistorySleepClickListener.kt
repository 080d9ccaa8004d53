/*
 * Handles clicks on the sleep history screen, with one listener class serving several buttons. The
 * kind value picks the action, and every branch works through the given fragment's popup, activity
 * or view model. Kind 3 selects TODAY, and any other unmatched kind selects YESTERDAY.
 */
package unnamed

import android.view.View
import com.solrilin.fitbitandroid.ui.history.sleep.HistorySleepFragment
import com.solrilin.fitbitandroid.ui.history.sleep.SleepGoalBottomSheet

class HistorySleepClickListener(private val fragment: HistorySleepFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The popup is dismissed before the goal sheet opens. Without an attached
                // activity, nothing more happens.
                fragment.goalPopup?.dismiss()
                val activity = fragment.activity
                if (activity != null) {
                    val sheet = SleepGoalBottomSheet()
                    sheet.callback = SleepGoalCallback(fragment, 1)
                    sheet.show(activity.supportFragmentManager, "SleepGoalBottomSheet")
                }
            }
            1 -> {
                fragment.goalPopup?.showAsDropDown(view)
            }
            2 -> {
                val activity = fragment.activity
                if (activity != null) {
                    // The activity is finished right after showAd returns, without waiting for the
                    // ad callback.
                    OptimizedAdsManager.showAd(
                        fragment.optimizedAdsManager,
                        activity,
                        false,
                        mutableMapOf("position" to "clickBackButton"),
                        AdCallback(11, false)
                    )
                }
                fragment.activity?.finish()
            }
            3 -> {
                val status = HistorySleepStatus.TODAY
                // Tapping the period that is already selected changes nothing and triggers no
                // reload.
                if (fragment.viewModel.selectedPeriod.value != status) {
                    val period = fragment.viewModel.selectedPeriod
                    if (status != period.value) {
                        period.value = status
                    }
                    fragment.viewModel.loadData()
                }
            }
            else -> {
                val status = HistorySleepStatus.YESTERDAY
                if (fragment.viewModel.selectedPeriod.value != status) {
                    val period = fragment.viewModel.selectedPeriod
                    if (status != period.value) {
                        period.value = status
                    }
                    fragment.viewModel.loadData()
                }
            }
        }
    }
}
