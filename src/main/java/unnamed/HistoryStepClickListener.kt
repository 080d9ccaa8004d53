/*
 * Handles clicks on the step-history screen, with the action chosen by variant. Variant 0 opens a
 * history-type sheet seeded with the current type. Variant 1 drops the goal popup below the
 * clicked view. Variant 2 requests an interstitial ad and finishes the activity. Any other value
 * replaces the popup with the daily-goal sheet.
 */
package unnamed

import android.os.Bundle
import android.view.View
import com.solrilin.fitbitandroid.ui.history.step.ChooseTypeTimeHistoryBottomSheet
import com.solrilin.fitbitandroid.ui.history.step.DailyStepGoalBottomSheet
import com.solrilin.fitbitandroid.ui.history.step.HistoryStepFragment

class HistoryStepClickListener(
  @JvmField val fragment: HistoryStepFragment,
  @JvmField val variant: Int,
) : View.OnClickListener {
  override fun onClick(view: View?) {
    when (variant) {
      0 -> {
        // If the fragment has no activity, nothing is shown.
        fragment.activity?.let { activity ->
          val historyType = fragment.historyType
          val bundle = Bundle()
          bundle.putSerializable("EXTRA_HISTORY_TYPE", historyType)
          val sheet = ChooseTypeTimeHistoryBottomSheet()
          sheet.arguments = bundle
          // The callback is created with variant 1, while the daily-goal sheet below uses variant
          // 2.
          val callback = HistoryStepCallback(fragment, 1)
          sheet.setHistoryListener(callback)
          sheet.show(activity.supportFragmentManager, "ChooseTypeTimeHistoryBottomSheet")
        }
      }
      1 -> {
        fragment.goalPopup?.showAsDropDown(view)
      }
      2 -> {
        fragment.activity?.let { activity ->
          OptimizedAdsManager.showInterstitial(
            fragment.optimizedAdsManager, activity, false,
            mutableMapOf("position" to "clickBackButton"), SimpleCallback(11)
          )
        }
        // Finish is called straight after the ad request returns, not from its callback.
        fragment.activity?.finish()
      }
      else -> {
        fragment.goalPopup?.dismiss()
        fragment.activity?.let { activity ->
          val sheet = DailyStepGoalBottomSheet()
          val callback = HistoryStepCallback(fragment, 2)
          sheet.setCallback(callback)
          sheet.show(activity.supportFragmentManager, "DailyStepGoalBottomSheet")
        }
      }
    }
  }
}
