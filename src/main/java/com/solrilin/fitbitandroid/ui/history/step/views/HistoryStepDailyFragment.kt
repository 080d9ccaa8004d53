/*
 * Sets up the daily step history screen by binding four LiveData streams to observers, wiring the
 * today and yesterday labels, styling two charts and then starting the loads. Three streams come
 * from the fragment-scoped view model and one comes from the activity-scoped shared one. Every
 * observer is tied to the view lifecycle. The loads run on dispatchers.io inside viewModelScope,
 * so they belong to the view model's lifetime rather than the view's. Only the week load is
 * tracked by a job that is cancelled before it restarts.
 */
package com.solrilin.fitbitandroid.ui.history.step.views

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.databinding.FragmentHistoryStepDailyBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.components.XAxis
import com.solrilin.fitbitandroid.ui.history.step.viewmodel.HistoryStepDailyViewModel
import com.solrilin.fitbitandroid.ui.history.step.viewmodel.HistoryStepViewModel
import unnamed.AdsManager
import unnamed.BillingManager
import unnamed.DateUtils
import unnamed.FragmentAction
import unnamed.HistoryStepDailyClickListener
import unnamed.HistoryStepDailyUiUpdater
import unnamed.HistoryType
import unnamed.UiScheduler
import unnamed.applyBaseChartStyle
import unnamed.applyDetailedChartStyle
import unnamed.getColorCompat

@AndroidEntryPoint
class HistoryStepDailyFragment :
    Hilt_HistoryStepDailyFragment<FragmentHistoryStepDailyBinding>() {

    @Inject
    lateinit var viewModelFactory: AdsManager

    @Inject
    lateinit var formatter: BillingManager

    @Inject
    lateinit var appPreference: AppPreference

    /**
     * viewModels() scopes this to the fragment, so it survives configuration changes and is
     * cleared only when the fragment is finally destroyed.
     */
    val stepViewModel: HistoryStepDailyViewModel by viewModels()

    /**
     * activityViewModels() scopes this to the host activity, so fragments of the same activity
     * share this instance and its stepCount.
     */
    private val sharedViewModel: HistoryStepViewModel by activityViewModels()

    override fun setupView(savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner removes observers when the view is destroyed; using
        // the fragment itself would pile up duplicate observers each time the view is recreated.
        stepViewModel.stepState.observe(viewLifecycleOwner, Observer(HistoryStepDailyUiUpdater(this, 0)))

        stepViewModel.chartData.observe(
            viewLifecycleOwner,
            Observer(HistoryStepDailyUiUpdater(this, 1))
        )

        stepViewModel.selectedDay.observe(
            viewLifecycleOwner,
            Observer(HistoryStepDailyUiUpdater(this, 2))
        )

        sharedViewModel.stepCount.observe(viewLifecycleOwner, Observer(HistoryStepDailyUiUpdater(this, 3)))

        // binding is nullable; when it is null, the listener and chart setup are skipped, but the
        // loads below still start.
        binding?.apply {

            todayText.setOnClickListener(HistoryStepDailyClickListener(this@HistoryStepDailyFragment, 0))

            yesterdayText.setOnClickListener(HistoryStepDailyClickListener(this@HistoryStepDailyFragment, 1))

            // The offsets and history type are applied before applyBaseChartStyle, and the axis
            // settings after it, so these later explicit settings win over anything the base style
            // sets on the same properties.
            dailyChart.let {
                it.applyHistoryType(HistoryType.DAILY)
                it.setExtraBottomOffset(10F)
                it.setExtraTopOffset(10F)
                it.applyBaseChartStyle()
                it.apply {
                    // MPAndroidChart draws value labels only while at most 24 entries are visible.
                    setMaxVisibleValueCount(24)
                    xAxis.apply {
                        position = XAxis.XAxisPosition.BOTTOM
                        setDrawGridLines(false)
                        granularity = 1f
                        // force = true places exactly 5 evenly spaced labels from the axis minimum
                        // to its maximum, even where they fall off whole granularity steps.
                        setLabelCount(5, true)
                        textSize = 8f
                        typeface = ResourcesCompat.getFont(context, R.font.svn_gilroy_regular)
                        textColor = context.getColorCompat(R.color.color_text_default)
                        // Keeps the first and last x labels inside the chart bounds instead of
                        // letting them be cut at the edges.
                        setAvoidFirstLastClipping(true)
                        setDrawAxisLine(false)
                    }
                    axisLeft.apply {
                        setDrawGridLines(true)
                        isEnabled = false
                    }
                    // Removes the chart's default minimum padding; the extra 10 top and bottom
                    // offsets set above still apply.
                    setMinOffset(0F)
                    axisRight.apply {
                        setDrawGridLines(true)
                        isEnabled = false
                    }
                }
            }

            weeklyChart.applyDetailedChartStyle()
        }

        stepViewModel.requestStepTimeSeries()

        // Restart loading of the current week's steps
        stepViewModel.apply {
            // Cancelling the stored job first means a recreated view leaves at most one week load
            // running from this path.
            weekJob?.cancel()
            // The range covers the current week, with both ends taken from the calendar at call
            // time.
            val (start, end) = DateUtils.getCurrentWeekFromCalendar()
            weekJob = viewModelScope.launch(dispatchers.io) {
                loadWeeklySteps(start, end)
            }
        }
        UiScheduler.execute(FragmentAction(this, 9), null)

    }

}
