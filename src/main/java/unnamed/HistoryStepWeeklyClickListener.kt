package unnamed

import android.view.View
import com.solrilin.fitbitandroid.ui.history.step.viewmodel.HistoryStepWeeklyViewModel.WeekFilter
import com.solrilin.fitbitandroid.ui.history.step.views.HistoryStepWeeklyFragment

/** The weekly steps tabs: type 0 shows last week, 1 this week, and reloads the week. */
class HistoryStepWeeklyClickListener(
    val fragment: HistoryStepWeeklyFragment,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.weeklyViewModel.selectedWeek.value = if (type == 0) WeekFilter.LAST_WEEK else WeekFilter.THIS_WEEK
        fragment.loadChartData()
    }
}
