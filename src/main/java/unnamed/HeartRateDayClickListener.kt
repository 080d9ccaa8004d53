/*
 * Handles a click on a heart-rate history control, picked by mode. Mode 0 switches the fragment's
 * view model to today, and mode 1 switches it to yesterday; either one then reloads the heart-rate
 * series. Any other mode closes the hosting activity.
 */
package unnamed

import android.view.View

import com.solrilin.fitbitandroid.ui.history.heartrate.viewmodel.HistoryHeartRateViewModel.DatePeriod
import com.solrilin.fitbitandroid.ui.history.heartrate.views.HistoryHeartRateFragment

class HeartRateDayClickListener(val fragment: HistoryHeartRateFragment, val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> fragment.run {
                // Both the assignment and the reload are skipped when this period is already
                // selected, so repeated clicks start no extra fetch.
                if (viewModel.selectedPeriod.value != DatePeriod.TODAY) {
                    viewModel.selectedPeriod.value = DatePeriod.TODAY
                    viewModel.getHeartRateSeries()
                }
            }

            1 -> fragment.run {
                if (viewModel.selectedPeriod.value != DatePeriod.YESTERDAY) {
                    viewModel.selectedPeriod.value = DatePeriod.YESTERDAY
                    viewModel.getHeartRateSeries()
                }
            }

            else -> fragment.activity?.finish()
        }
    }
}
