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
import unnamed.ActivityRepository
import unnamed.BaseFragment
import unnamed.DateUtils
import unnamed.FragmentAction
import unnamed.HistoryStepDailyClickListener
import unnamed.HistoryStepDailySharedViewModel
import unnamed.HistoryStepDailyUiUpdater
import unnamed.HistoryType
import unnamed.StepFormatter
import unnamed.UiScheduler
import unnamed.ViewModelFactory
import unnamed.applyBaseChartStyle
import unnamed.applyDetailedChartStyle
import unnamed.getColorCompat
import unnamed.getFontCompat

@AndroidEntryPoint
class HistoryStepDailyFragment :
    BaseFragment<FragmentHistoryStepDailyBinding>() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var formatter: StepFormatter

    @Inject
    lateinit var appPreference: AppPreference

    /**
     * Scoped to this fragment. sharedViewModel below is scoped to the host activity, so its
     * chartToggle value outlives this fragment's view.
     */
    private val stepViewModel: ActivityRepository by viewModels()

    private val sharedViewModel: HistoryStepDailySharedViewModel by activityViewModels()

    override fun initViews(savedInstanceState: Bundle?) {
        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed. The index picks which update HistoryStepDailyUiUpdater applies.
        stepViewModel.dailySteps.observe(viewLifecycleOwner, Observer(HistoryStepDailyUiUpdater(this, 0)))

        stepViewModel.weeklySteps.observe(
            viewLifecycleOwner,
            Observer(HistoryStepDailyUiUpdater(this, 1))
        )

        stepViewModel.chartData.observe(
            viewLifecycleOwner,
            Observer(HistoryStepDailyUiUpdater(this, 2))
        )

        sharedViewModel.chartToggle.observe(viewLifecycleOwner, Observer(HistoryStepDailyUiUpdater(this, 3)))

        // If binding is null, no click listeners or chart styling are set.
        binding?.apply {

            todayText.setOnClickListener(HistoryStepDailyClickListener(this@HistoryStepDailyFragment, 0))

            yesterdayText.setOnClickListener(HistoryStepDailyClickListener(this@HistoryStepDailyFragment, 1))

            chartHistoryStepDaily.let {
                it.applyHistoryType(HistoryType.DAILY)
                it.setExtraBottomOffset(10F)
                it.setExtraTopOffset(10F)
                it.applyBaseChartStyle()
                it.apply {
                    setMaxVisibleValueCount(24)
                    xAxis.apply {
                        H = 2
                        s = false
                        h()
                        // With force set to true, exactly five evenly spaced labels are drawn.
                        setLabelCount(5, true)
                        textSize = 8f
                        typeface = context.getFontCompat(R.font.svn_gilroy_regular)
                        textColor = context.getColorCompat(R.color.color_text_default)
                        G = true
                        t = false
                    }
                    axisLeft.apply {
                        g()
                        isEnabled = false
                    }
                    setMinOffset(0F)
                    axisRight.apply {
                        g()
                        isEnabled = false
                    }
                }
            }

            chartHistoryStepWeekly.applyDetailedChartStyle()
        }

        stepViewModel.loadData()

        // Restart loading of the current week's steps
        stepViewModel.apply {
            // weekJob lives in viewModelScope and outlives this view. It is cancelled first, so a
            // recreated view never leaves two loads posting weeklySteps.
            weekJob?.cancel()
            val (start, end) = DateUtils.getCurrentWeekFromCalendar()
            weekJob = viewModelScope.launch(dispatchers.io) {
                loadWeeklySteps(start, end)
            }
        }
        // Defers action 9 to the next frame, after this setup has finished.
        UiScheduler.nextFrame(FragmentAction(this, 9), null)

    }

}
