/*
 * Handles the click actions of the water-history screen, with type choosing which action runs.
 * Portion clicks adjust the view model's selected portion, and the add click launches a water
 * intake for today or yesterday in viewModelScope. Other clicks open bottom sheets whose
 * HistoryWaterCallback leads back to the fragment, switch the viewed period and refresh, or leave
 * the screen. Any type above 8 shows the fragment's popup anchored at the clicked view.
 */
package unnamed

import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import com.solrilin.fitbitandroid.ui.history.water.views.DialogWaterChoosePortionBottomSheet
import com.solrilin.fitbitandroid.ui.history.water.views.DialogWaterGoalBottomSheet
import com.solrilin.fitbitandroid.ui.history.water.views.HistoryWaterFragment
import com.solrilin.fitbitandroid.ui.history.water.viewmodel.HistoryWaterViewModel.WaterPeriod
import kotlinx.coroutines.launch

/**
 * One instance serves one action. Actions that need the fragment's activity do nothing while the
 * fragment is detached.
 */
class WaterHistoryClickListener(
    val fragment: HistoryWaterFragment,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> fragment.run {
                viewModel.apply {
                    // The count never drops below 1: for example, 2 becomes 1, while 1 stays 1.
                    if (selectedPortion.portionCount > 1) {
                        selectPortion(selectedPortion.copy(portionCount = selectedPortion.portionCount - 1))
                    }
                }
            }

            1 -> {
                fragment.run {
                    viewModel.apply {
                        // No upper bound is applied when raising the count.
                        selectPortion(selectedPortion.copy(portionCount = selectedPortion.portionCount + 1))
                    }
                }
            }

            2 -> {
                fragment.activity?.let {
                    val chooseWaterBottomSheet = DialogWaterChoosePortionBottomSheet()
                    chooseWaterBottomSheet.callback = HistoryWaterCallback(fragment, 1)
                    chooseWaterBottomSheet.show(
                        it.supportFragmentManager,
                        "DialogWaterChoosePortionBottomSheet"
                    )
                }
            }

            3 -> {
                fragment.viewModel.apply {
                    val portionValue = selectedPortion.portionCount
                    val volPortion = selectedPortion.portionVolume
                    // The amount added is the count times the per-portion volume; for example, 3
                    // portions of 250 gives 750.
                    val newAmount = portionValue * volPortion

                    // Cancelling the previous job first means a second click replaces an add that
                    // has not finished.
                    job?.cancel(null)
                    // Any period other than TODAY writes to yesterday's date.
                    val date = if (period.value == WaterPeriod.TODAY) DateUtils.today() else DateUtils.yesterday()
                    job = viewModelScope.launch(
                        appDispatchers.main,
                        block = AddWaterIntake(this, newAmount, date)
                    )
                }
            }

            4 -> {
                fragment.activity?.let {
                    // finish is called as soon as showInterstitial returns, regardless of
                    // InterstitialCallback.
                    fragment.optimizedAdsManager.showInterstitial(it, false, mutableMapOf("position" to "clickBackButton"), InterstitialCallback(0))
                }
                fragment.activity?.finish()
            }

            5 -> {
                // The popup is dismissed before the goal sheet is shown.
                fragment.popupWindow?.dismiss()
                fragment.activity?.let {
                    val dialogWaterGoalBottomSheet = DialogWaterGoalBottomSheet()
                    dialogWaterGoalBottomSheet.callback = HistoryWaterCallback(fragment, 2)
                    dialogWaterGoalBottomSheet.show(
                        it.supportFragmentManager,
                        "WaterGoalBottomSheet"
                    )
                }
            }

            6 -> {
                fragment.activity?.run {
                    // A failure to start the reminder activity is logged and the click does
                    // nothing else.
                    try {
                        val intent = Intent(this, com.solrilin.fitbitandroid.ui.waterreminder.reminder.ReminderActivity::class.java)
                        startActivity(intent)
                    } catch (e: Exception) {
                        logException(e)
                    }
                }
            }

            7 -> {
                with(fragment.viewModel) {
                    // refresh runs only when the period actually changes. Clicking the period
                    // already shown does nothing.
                    if (period.value != WaterPeriod.TODAY) {
                        val statusFlow = period
                        if (WaterPeriod.TODAY != statusFlow.value) {
                            statusFlow.value = WaterPeriod.TODAY
                        }
                        fragment.viewModel.refresh()
                    }
                }
            }

            8 -> {
                with(fragment.viewModel) {
                    // The same logic as type 7, applied to YESTERDAY.
                    if (period.value != WaterPeriod.YESTERDAY) {
                        val statusFlow = period
                        if (WaterPeriod.YESTERDAY != statusFlow.value) {
                            statusFlow.value = WaterPeriod.YESTERDAY
                        }
                        fragment.viewModel.refresh()
                    }
                }
            }

            else -> fragment.popupWindow?.showAsDropDown(view)
        }
    }
}
