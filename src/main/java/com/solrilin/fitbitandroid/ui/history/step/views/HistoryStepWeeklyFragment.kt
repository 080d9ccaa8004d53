/*
 * Sets up the weekly step history screen by observing five view-model streams with the view
 * lifecycle, wiring the last-week and this-week labels, styling the chart for seven values and
 * starting the loads. loadChartData reads selectedWeek to choose the current or previous week. It
 * then restarts three jobs over that range: weekly steps, chart and summary. setupView also
 * restarts a load that spans the calendar month containing today. Each stored job is cancelled
 * before it is replaced, so every job field points at a single running load.
 */
package com.solrilin.fitbitandroid.ui.history.step.views

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.databinding.FragmentHistoryStepWeeklyBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.components.XAxis
import com.solrilin.fitbitandroid.ui.history.step.viewmodel.HistoryStepWeeklyViewModel
import com.solrilin.fitbitandroid.ui.history.step.viewmodel.HistoryStepWeeklyViewModel.WeekFilter as WeekRange
import unnamed.DateUtils
import unnamed.HistoryStepWeeklyClickListener
import unnamed.HistoryStepWeeklyObserver
import unnamed.HistoryType
import unnamed.applyBaseChartStyle
import unnamed.getColorCompat

@AndroidEntryPoint
class HistoryStepWeeklyFragment :
    Hilt_HistoryStepWeeklyFragment<FragmentHistoryStepWeeklyBinding>() {

    @Inject
    lateinit var appPreference: AppPreference

    /**
     * Scoped to this fragment, so it survives configuration changes along with its stored jobs and
     * selectedWeek.
     */
    val weeklyViewModel: HistoryStepWeeklyViewModel by viewModels()

    override fun setupView(savedInstanceState: Bundle?) {

        // Each stream gets its own observer instance, built with this fragment and a distinct
        // integer from 0 to 4.
        weeklyViewModel.selectedWeek.observe(viewLifecycleOwner, Observer(HistoryStepWeeklyObserver(this, 0)))
        weeklyViewModel.uiState.observe(viewLifecycleOwner, Observer(HistoryStepWeeklyObserver(this, 1)))
        weeklyViewModel.weekSummary.observe(viewLifecycleOwner, Observer(HistoryStepWeeklyObserver(this, 2)))
        weeklyViewModel.chartData.observe(viewLifecycleOwner, Observer(HistoryStepWeeklyObserver(this, 3)))
        weeklyViewModel.monthData.observe(viewLifecycleOwner, Observer(HistoryStepWeeklyObserver(this, 4)))

        // If binding is null, the listeners and chart setup are skipped, while loadChartData and
        // the month load still run.
        binding?.apply {

            lastWeekText.setOnClickListener(HistoryStepWeeklyClickListener(this@HistoryStepWeeklyFragment, 0))

            thisWeekText.setOnClickListener(HistoryStepWeeklyClickListener(this@HistoryStepWeeklyFragment, 1))

            weeklyChart.let {
                it.applyHistoryType(HistoryType.WEEKLY)
                it.setExtraBottomOffset(10F)
                it.setExtraTopOffset(10F)
                it.setExtraLeftOffset(0F)
                it.setExtraRightOffset(0F)
                it.applyBaseChartStyle()
                it.apply {
                    // Value labels are drawn only while at most 7 entries are visible.
                    setMaxVisibleValueCount(7)
                    xAxis.apply {
                        position = XAxis.XAxisPosition.BOTTOM
                        setDrawGridLines(false)
                        granularity = 1f
                        // Forced to exactly 7 evenly spaced labels; with entries at x = 0..6, they
                        // land on 0, 1, …, 6, one per entry.
                        setLabelCount(7, true)
                        textSize = 8f
                        typeface = ResourcesCompat.getFont(context, R.font.svn_gilroy_regular)
                        textColor = context.getColorCompat(R.color.color_text_default)
                        setAvoidFirstLastClipping(true)
                        setDrawAxisLine(false)
                    }
                    axisLeft.isEnabled = false
                    axisRight.isEnabled = false
                }
            }
        }
        loadChartData()

        // Restart loading of the current calendar month's steps
        weeklyViewModel.apply {
            // Day 1 and then the actual last day of today's month give the range, for example days
            // 1 and 30 in a 30-day month, or 1 and 29 in a leap-year February.
            val format = DateUtils.getDateFormat()
            // Locale.US fixes rules such as the first day of the week whatever the device locale;
            // the day-of-month bounds used here do not depend on it.
            val calendar = Calendar.getInstance(Locale.US)
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH))
            val start = format.format(calendar.time)
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
            val end = format.format(calendar.time)
            // The previous month load is cancelled before the new one is stored, so a recreated
            // view does not leave two running from here.
            refreshJob?.cancel()
            refreshJob = viewModelScope.launch(dispatchers.io) {
                loadMonthlySteps(start, end)
            }
        }
    }

    /**
     * Can be called again after selectedWeek changes, since each call cancels and replaces the
     * three jobs.
     */
    fun loadChartData(){
        weeklyViewModel.apply {
            // When selectedWeek is null, or holds anything other than THIS_WEEK, the previous
            // week's range is used.
            val (start, end) = if (selectedWeek.value == WeekRange.THIS_WEEK) DateUtils.getCurrentWeekFromCalendar() else DateUtils.getPrevWeekRange()
            loadJob?.cancel()
            loadJob = viewModelScope.launch(dispatchers.io) {
                loadWeeklySteps(start, end)
            }
        }
        weeklyViewModel.apply {
            chartJob?.cancel()
            // The range is recomputed from selectedWeek in each block instead of being shared with
            // the first one.
            val (start, end) = if (selectedWeek.value == WeekRange.THIS_WEEK) DateUtils.getCurrentWeekFromCalendar() else DateUtils.getPrevWeekRange()
            chartJob = viewModelScope.launch(dispatchers.io) {
                loadChart(start, end)
            }
        }
        weeklyViewModel.apply {
            summaryJob?.cancel()
            val (start, end) = if (selectedWeek.value == WeekRange.THIS_WEEK) DateUtils.getCurrentWeekFromCalendar() else DateUtils.getPrevWeekRange()
            summaryJob = viewModelScope.launch(dispatchers.io) {
                loadWeekSummary(start, end)
            }
        }
    }

}
