package unnamed

import android.view.View
import com.solrilin.fitbitandroid.ui.history.step.viewmodel.HistoryStepDailyViewModel.DayFilter
import com.solrilin.fitbitandroid.ui.history.step.views.HistoryStepDailyFragment

/** The daily steps tabs: type 0 shows today, 1 yesterday, and reloads the day. */
class HistoryStepDailyClickListener(
    val fragment: HistoryStepDailyFragment,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.stepViewModel.apply {
            selectedDay.value = if (type == 0) DayFilter.TODAY else DayFilter.YESTERDAY
            requestStepTimeSeries()
        }
    }
}
