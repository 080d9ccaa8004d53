package com.solrilin.fitbitandroid.ui.history.heartrate.views

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.databinding.FragmentHistoryHeartRateBinding
import com.solrilin.fitbitandroid.management.EventAppScreenView
import unnamed.AdsManager
import unnamed.AnalyticsTracker2
import unnamed.ChartDataLoader
import unnamed.CoroutineLauncher
import unnamed.DateUtils
import unnamed.HeartRateDayClickListener
import unnamed.HeartRateHistoryCallback
import unnamed.HeartRateLoader
import unnamed.NoOpCallback
import unnamed.ObserverAdapter
import unnamed.ViewHelpers
import unnamed.ViewModelScopes
import unnamed.getColorCompat
import unnamed.getFontCompat

class HistoryHeartRateFragment :
    Hilt_HistoryHeartRateFragment<FragmentHistoryHeartRateBinding>() {
    lateinit var optimizedAdsManager: AdsManager

    /**
     * Scoped to this fragment, so the same instance survives view recreation.
     */
    val viewModel: ChartDataLoader by viewModels()

    override fun setUpViews(savedInstanceState: Bundle?) {
        AnalyticsTracker2.logEvent(EventAppScreenView("heartrate"))
        // With no binding, all view setup is skipped, but the observers and the load below still
        // run.
        binding?.let { binding: FragmentHistoryHeartRateBinding ->
            activity?.let { activity: FragmentActivity ->
                AdsManager.showBanner(
                    optimizedAdsManager,
                    activity,
                    binding.adView,
                    "banner_others",
                    mutableMapOf("position" to "HeartRate"),
                    NoOpCallback(4)
                )
            }

            val lineChart = binding.chartHistoryHeartRate
            lineChart.setExtraBottomOffset(10F)
            lineChart.setExtraTopOffset(10F)
            lineChart.setExtraRightOffset(20F)
            lineChart.setExtraLeftOffset(5F)
            // An empty no-data text keeps the chart blank until the first data arrives.
            lineChart.setNoDataText("")
            lineChart.getDescription().a = false
            // Scaling, pinch zoom and touch are all off, so the chart is display-only.
            lineChart.setScaleEnabled(false)
            lineChart.setPinchZoom(false)
            lineChart.setTouchEnabled(false)
            lineChart.setDrawGridBackground(false)
            lineChart.getLegend().a = false
            lineChart.setMinOffset(0f)
            lineChart.getAxisRight().g()
            lineChart.getAxisLeft().g()
            val xAxis1 = lineChart.getXAxis()
            val context1 = lineChart.getContext()
            xAxis1.H = 2
            xAxis1.d = context1.getFontCompat(R.font.svn_gilroy_regular)
            xAxis1.s = false
            xAxis1.f = context1.getColorCompat(R.color.color_chart_text_heart_rate)
            xAxis1.a(8F)
            xAxis1.h()
            xAxis1.j(24, true)
            xAxis1.t = false
            val _axisLeft1 = lineChart.getAxisLeft()
            _axisLeft1.d = context1.getFontCompat(R.font.svn_gilroy_regular)
            _axisLeft1.j(3, true)
            _axisLeft1.t = false
            _axisLeft1.I = 1
            _axisLeft1.G = 15F
            _axisLeft1.g()
            _axisLeft1.a(8F)
            _axisLeft1.f = context1.getColorCompat(R.color.color_chart_text_heart_rate)
            _axisLeft1.s = false
            lineChart.getAxisRight().a = false
            lineChart.getLegend().a = false
            // The weekly chart gets its own styling, including a negative left offset.
            val stackedChart = binding.chartHistoryHeartRateWeekly
            stackedChart.setExtraBottomOffset(10F)
            stackedChart.setExtraTopOffset(10F)
            stackedChart.setExtraLeftOffset(-5F)
            ViewHelpers.applyBaseChartStyle(stackedChart)
            // Value labels are drawn only while the chart has fewer than 60 entries.
            stackedChart.setMaxVisibleValueCount(60)
            val xAxis = stackedChart.getXAxis()
            val context = stackedChart.getContext()
            xAxis.H = 2
            xAxis.d = context.getFontCompat(R.font.svn_gilroy_regular)
            xAxis.s = false
            xAxis.t = false
            xAxis.f = context.getColorCompat(R.color.color_gray_value_step)
            xAxis.a(14F)
            xAxis.h()
            xAxis.j(7, false)
            val _axisLeft = stackedChart.getAxisLeft()
            _axisLeft.d = context.getFontCompat(R.font.svn_gilroy_regular)
            _axisLeft.j(3, true)
            _axisLeft.t = false
            _axisLeft.I = 1
            _axisLeft.G = 15F
            _axisLeft.g()
            _axisLeft.h = context.getColorCompat(R.color.color_text_default)
            _axisLeft.a(8F)
            _axisLeft.f = context.getColorCompat(R.color.color_gray_value_step)
            _axisLeft.c()
            stackedChart.getAxisRight().a = false
            stackedChart.getLegend().a = false
            // All three click handlers share one listener class and differ only by the index
            // passed in.
            binding.valueText.setOnClickListener(
                HeartRateDayClickListener(
                    this,
                    0
                )
            )
            binding.shareText.setOnClickListener(
                HeartRateDayClickListener(
                    this,
                    1
                )
            )
            binding.imageBack.setOnClickListener(
                HeartRateDayClickListener(
                    this,
                    2
                )
            )
        }
        // Observers bound to viewLifecycleOwner are dropped with the view, so recreating it does
        // not stack duplicate observers.
        viewModel.dailyHeartRate.observe(
            viewLifecycleOwner, ObserverAdapter(
                2, HeartRateHistoryCallback(
                    this, 0
                )
            )
        )
        viewModel.weeklyHeartRate.observe(
            viewLifecycleOwner, ObserverAdapter(
                2,
                HeartRateHistoryCallback(
                    this,
                    1
                )
            )
        )
        viewModel.selectedDate.observe(
            viewLifecycleOwner, ObserverAdapter(
                2,
                HeartRateHistoryCallback(
                    this,
                    2
                )
            )
        )
        viewModel.heartRateSummary.observe(
            viewLifecycleOwner, ObserverAdapter(
                2,
                HeartRateHistoryCallback(
                    this,
                    3
                )
            )
        )
        // initData runs before the load is launched.
        viewModel.initData()
        val heartRateViewModel = viewModel
        // Any earlier load is cancelled first. Otherwise a second setUpViews, for example after
        // view recreation, would leave two loads posting results.
        heartRateViewModel.loadJob?.cancel(null)
        val (startDate, endDate) = DateUtils.getDateRange()
        // The Job is stored in loadJob so the next call can cancel it. The work runs on the io
        // dispatcher.
        heartRateViewModel.loadJob = CoroutineLauncher.launch(
            ViewModelScopes.getScope(heartRateViewModel),
            heartRateViewModel.dispatchers.io,
            null,
            HeartRateLoader(heartRateViewModel, startDate, endDate, null, 1),
            2
        )
    }
}
