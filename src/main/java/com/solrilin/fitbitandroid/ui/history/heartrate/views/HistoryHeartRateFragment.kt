/*
 * Shows heart-rate history: a line chart of one day's samples with last, min, max and average
 * values, a stacked bar chart, and a resting-zone table. setupView logs a screen view, shows a
 * banner, styles both charts, wires three click listeners, then observes the view model and
 * requests the series and the profile. The series and the profile arrive separately, so each
 * render reads the other's latest value. showHeartRate calls showRestingZone with the current
 * profile, and showRestingZone reads the current series. The zone table is therefore correct
 * whichever result comes first.
 */
package com.solrilin.fitbitandroid.ui.history.heartrate.views

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.databinding.FragmentHistoryHeartRateBinding
import com.solrilin.fitbitandroid.management.EventAppScreenView
import com.solrilin.fitbitandroid.ui.history.heartrate.viewmodel.HistoryHeartRateViewModel
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AdsManager
import unnamed.AnalyticsTracker.Companion.logEvent
import unnamed.Gender
import unnamed.HeartRateDayClickListener
import unnamed.HeartRateSeries
import unnamed.UserProfile
import unnamed.setupHomeBarChart
import unnamed.getColorCompat

@AndroidEntryPoint
class HistoryHeartRateFragment :
    Hilt_HistoryHeartRateFragment<FragmentHistoryHeartRateBinding>() {
    /**
     * Must be assigned before setupView runs; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var optimizedAdsManager: AdsManager

    /**
     * Scoped to this fragment and created on first access.
     */
    val viewModel: HistoryHeartRateViewModel by viewModels()

    override fun setupView(savedInstanceState: Bundle?) {
        logEvent(EventAppScreenView("heartrate"))
        // With a null binding all chart and listener setup is skipped, but the observers below are
        // still registered; both render methods return early without a binding.
        binding?.let { binding: FragmentHistoryHeartRateBinding ->
            activity?.let { activity: FragmentActivity ->
                optimizedAdsManager.showBanner(
                    activity,
                    binding.rootLayout,
                    "banner_others",
                    mutableMapOf("position" to "HeartRate")
                ) { }
            }

            val lineChart = binding.lineChart
            lineChart.setExtraBottomOffset(10F)
            lineChart.setExtraTopOffset(10F)
            lineChart.setExtraRightOffset(20F)
            lineChart.setExtraLeftOffset(5F)
            // An empty no-data text leaves the chart blank until the first series arrives.
            lineChart.setNoDataText("")
            lineChart.getDescription().isEnabled = false
            lineChart.setScaleEnabled(false)
            lineChart.setPinchZoom(false)
            // With touch off, the chart gives no highlight, drag or zoom.
            lineChart.setTouchEnabled(false)
            lineChart.setDrawGridBackground(false)
            lineChart.getLegend().isEnabled = false
            lineChart.setMinOffset(0f)
            lineChart.getAxisRight().setDrawGridLines(true)
            lineChart.getAxisLeft().setDrawGridLines(true)
            val xAxis1 = lineChart.getXAxis()
            val context1 = lineChart.getContext()
            xAxis1.position = XAxis.XAxisPosition.BOTTOM
            xAxis1.typeface = ResourcesCompat.getFont(context1, R.font.svn_gilroy_regular)
            xAxis1.setDrawGridLines(false)
            xAxis1.textColor = context1.getColorCompat(R.color.color_chart_text_heart_rate)
            xAxis1.textSize = 8F
            xAxis1.granularity = 1f
            // The force flag gives exactly 24 evenly spaced labels whatever the data range.
            xAxis1.setLabelCount(24, true)
            xAxis1.setDrawAxisLine(false)
            val _axisLeft1 = lineChart.getAxisLeft()
            _axisLeft1.typeface = ResourcesCompat.getFont(context1, R.font.svn_gilroy_regular)
            _axisLeft1.setLabelCount(3, true)
            _axisLeft1.setDrawAxisLine(false)
            _axisLeft1.gridLineWidth = 1f
            // spaceTop is a percentage of the axis range, so 15 leaves 15% headroom above the
            // highest value.
            _axisLeft1.spaceTop = 15F
            _axisLeft1.setDrawGridLines(true)
            _axisLeft1.textSize = 8F
            _axisLeft1.textColor = context1.getColorCompat(R.color.color_chart_text_heart_rate)
            // The later call is the one in effect, so the line chart's left axis draws no grid
            // lines.
            _axisLeft1.setDrawGridLines(false)
            lineChart.getAxisRight().isEnabled = false
            lineChart.getLegend().isEnabled = false
            val stackedChart = binding.stackedChart
            stackedChart.setExtraBottomOffset(10F)
            stackedChart.setExtraTopOffset(10F)
            stackedChart.setExtraLeftOffset(-5F)
            // Called before the axis settings below, so any of the same properties it sets are
            // overwritten by those lines.
            stackedChart.setupHomeBarChart()
            stackedChart.setMaxVisibleValueCount(60)
            val xAxis = stackedChart.getXAxis()
            val context = stackedChart.getContext()
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.typeface = ResourcesCompat.getFont(context, R.font.svn_gilroy_regular)
            xAxis.setDrawGridLines(false)
            xAxis.setDrawAxisLine(false)
            xAxis.textColor = context.getColorCompat(R.color.color_gray_value_step)
            xAxis.textSize = 14F
            xAxis.granularity = 1f
            // Without the force flag, 7 is only a target; the library may place fewer labels.
            xAxis.setLabelCount(7, false)
            val _axisLeft = stackedChart.getAxisLeft()
            _axisLeft.typeface = ResourcesCompat.getFont(context, R.font.svn_gilroy_regular)
            _axisLeft.setLabelCount(3, true)
            _axisLeft.setDrawAxisLine(false)
            _axisLeft.gridLineWidth = 1f
            _axisLeft.spaceTop = 15F
            _axisLeft.setDrawGridLines(true)
            _axisLeft.gridColor = context.getColorCompat(R.color.color_text_default)
            _axisLeft.textSize = 8F
            _axisLeft.textColor = context.getColorCompat(R.color.color_gray_value_step)
            // Bars start from zero instead of an auto-scaled minimum.
            _axisLeft.axisMinimum = 0f
            stackedChart.getAxisRight().isEnabled = false
            stackedChart.getLegend().isEnabled = false
            // One listener class serves all three views; the second argument selects its action.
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
        // Tied to viewLifecycleOwner, so the observers stop when the view is destroyed, not the
        // fragment.
        viewModel.heartRateState.observe(viewLifecycleOwner) { showHeartRate(it) }
        viewModel.selectedPeriod.observe(viewLifecycleOwner) {
            // TODAY selects valueText and YESTERDAY selects shareText; any other period deselects
            // both.
            binding?.valueText?.isSelected = it == HistoryHeartRateViewModel.DatePeriod.TODAY
            binding?.shareText?.isSelected = it == HistoryHeartRateViewModel.DatePeriod.YESTERDAY
        }
        viewModel.profileState.observe(viewLifecycleOwner) { showRestingZone(it) }
        // The requests follow observer registration, so their results reach the renders above.
        viewModel.getHeartRateSeries()
        viewModel.getProfile()
    }

    /**
     * The day's samples on the line chart, the last one with its time, and their min, max and
     * average (truncated, e.g. 70, 71 and 73 give 71); no samples give "0 bpm" and zeros.
     */
    private fun showHeartRate(series: HeartRateSeries) {
        val binding = binding ?: return
        val rates = series.points.map { it.value }
        val chart = binding.lineChart
        // X is the sample index, not the time, e.g. three samples sit at x 0, 1 and 2.
        chart.data = LineData(LineDataSet(series.points.mapIndexed { index, point -> Entry(index.toFloat(), point.value.toFloat()) }, "heart rate"))
        chart.invalidate()
        val last = series.points.lastOrNull()
        binding.yesterdayText.text = getString(R.string.msg_heart_rate_bpm, last?.value ?: 0)
        binding.todayText.text = last?.time.orEmpty()
        binding.minText.text = "${rates.minOrNull() ?: 0}"
        binding.maxText.text = "${rates.maxOrNull() ?: 0}"
        // The empty check prevents an ArithmeticException from integer division by zero; the
        // division truncates.
        binding.averageText.text = "${if (rates.isEmpty()) 0 else rates.sum() / rates.size}"
        // The resting rate comes from this series, so the zone mark is recomputed with the current
        // profile.
        showRestingZone(viewModel.profileState.value)
    }

    /**
     * Marks the zone of the resting heart rate in the table for the user's gender and age band
     * (20-39, 40-59, 60-79; bounds inclusive, the first match wins) and its place in that zone in
     * percent, e.g. 60..80 with 70 gives 50. Outside the bands nothing is marked.
     */
    private fun showRestingZone(profile: UserProfile?) {
        val zoneView = binding?.restingZone ?: return
        // Before any series arrives, resting is 0 and is searched like any other value.
        val resting = viewModel.heartRateState.value?.restingHeartRate ?: 0
        val age = profile?.age ?: 0
        val male = profile?.gender == Gender.MALE
        val zones = when {
            // A null profile also makes male false above, but this branch catches it first, so
            // nothing is marked.
            profile == null || profile.gender == Gender.NA -> emptyList()
            age in 20..39 -> if (male) zoneView.MAN_20_39 else zoneView.WOMEN_20_39
            age in 40..59 -> if (male) zoneView.MAN_40_59 else zoneView.WOMEN_40_59
            age in 60..79 -> if (male) zoneView.MAN_60_79 else zoneView.WOMEN_60_79
            else -> emptyList()
        }
        // Reset before the search so a failed match clears any mark from an earlier call.
        zoneView.itemResting = -1
        for ((index, zone) in zones.withIndex()) {
            // Both bounds are inclusive; where adjacent zones share a bound, the lower index wins.
            if (resting in zone.first..zone.second) {
                zoneView.itemResting = index
                zoneView.percentResting = (resting - zone.first).toFloat() / (zone.second - zone.first) * 100
                break
            }
        }
        // Redraws the table with the new itemResting and percentResting.
        zoneView.invalidate()
    }
}
