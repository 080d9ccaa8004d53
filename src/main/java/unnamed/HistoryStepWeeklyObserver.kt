/*
 * Redraws the weekly steps screen from the view model's emissions, one observer instance per tag.
 * Every emission is dropped once the fragment's binding is gone. Tag 0 restyles the two week tabs
 * through select, tags 1 and 2 write the summary texts, and any other tag draws bars through
 * showBars.
 */
package unnamed

import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView
import com.solrilin.fitbitandroid.ui.history.step.viewmodel.HistoryStepWeeklyViewModel
import com.solrilin.fitbitandroid.ui.history.step.views.HistoryStepWeeklyFragment

/**
 * The weekly steps screen's updates, by tag: 0 the chosen week's tab, 1 the week's step total,
 * 2 its distance and calories, 3 the week's bars, 4 the month's bars.
 */
class HistoryStepWeeklyObserver(val fragment: HistoryStepWeeklyFragment, val tag: Int) :
    Function1<Any?, Unit> {
    override fun invoke(data: Any?) {
        // A null binding means the fragment has no view, so the emission is ignored rather than
        // touching dead views.
        val binding = fragment.binding ?: return
        when (tag) {
            0 -> {
                // A null week matches neither filter, so both tabs show as unselected.
                val week = data as HistoryStepWeeklyViewModel.WeekFilter?
                select(binding.thisWeekText, week == HistoryStepWeeklyViewModel.WeekFilter.THIS_WEEK)
                select(binding.lastWeekText, week == HistoryStepWeeklyViewModel.WeekFilter.LAST_WEEK)
            }
            1 -> {
                val state = data as HistoryStepWeeklyViewModel.HistoryStepWeeklyModel
                // The days are summed as Double, then truncated, not rounded: 1200.0 + 3400.5 =
                // 4600.5 shows as 4600.
                binding.weeklyValueText.text = formatInt(state.historyWeeklyStep.days.sumOf { it.value.toDouble() }.toInt())
            }
            2 -> {
                // The data must be a Pair of Floats, distance first and calories second; any other
                // type makes the casts throw.
                val (distance, calories) = data as Pair<*, *>
                binding.weeklyDistanceText.text = "${formatFloat(distance as Float)} ${
                    getDistanceUnit(binding.weeklyDistanceText.context, fragment.appPreference.lengthUnitCached)
                }"
                binding.weeklyCaloText.text = "${formatFloat(calories as Float)} ${fragment.resources.getString(R.string.unit_calo_kcal)}"
            }
            // The else branch serves tag 4 and any other tag, all drawn on the month chart.
            3 -> showBars(binding.weeklyChart, (data as HistoryWeeklyStep).days)
            else -> showBars(binding.monthlyChart, (data as HistoryWeeklyStep).days)
        }
    }

    private fun select(text: GilRoyW400TextView, selected: Boolean) {
        val context = text.context
        // An unselected tab loses its background entirely rather than getting another drawable.
        if (selected) text.setBackgroundResource(R.drawable.bg_radius_8) else text.background = null
        text.setTextColor(context.getColorCompat(if (selected) R.color.color_title_selected else R.color.color_title_unselected))
        text.typeface = ResourcesCompat.getFont(context, if (selected) R.font.svn_gilroy_medium else R.font.svn_gilroy_regular)
    }

    /** One bar a day from x = 1, today's in the step colour and the others grey. */
    private fun showBars(chart: com.github.mikephil.charting.charts.BarChart, days: List<HistoryWeeklyStep.Day>) {
        // A day is highlighted only when its dateTime string equals this value exactly.
        val today = DateUtils.today()
        // Each x is the day's index plus one, so three days sit at x = 1, 2 and 3.
        val entries = days.mapIndexed { index, day -> BarEntry((index + 1).toFloat(), day.value) }
        val dataSet = BarDataSet(entries).apply {
            // This makes one colour per day in the same order as entries, so each bar takes its
            // own day's colour.
            colors = days.map {
                chart.context.getColorCompat(if (it.dateTime == today) R.color.color_light_value_step else R.color.color_gray_value_step)
            }
        }
        // The width is in x units, so with bars one unit apart each bar fills half its slot.
        chart.data = BarData(listOf(dataSet)).apply { barWidth = 0.5f }
        chart.invalidate()
    }
}
