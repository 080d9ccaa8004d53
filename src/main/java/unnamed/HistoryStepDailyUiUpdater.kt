/*
 * Pushes data from a step-history screen into that screen's view binding, with one instance per
 * kind of update chosen by an integer tag. Tag 0 fills the daily totals and the daily bar chart,
 * tag 1 the weekly bar chart, tag 2 the today/yesterday selector and tag 3 the goal text, while
 * tag 4 and above show a native ad. The incoming value is cast unchecked to the type its tag
 * expects, so a mismatched value throws ClassCastException. Every branch that touches views goes
 * through the fragment's nullable binding and does nothing when it is null.
 */
package unnamed

import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import androidx.core.content.res.ResourcesCompat
import com.solrilin.fitbitandroid.ui.history.step.viewmodel.HistoryStepDailyViewModel
import com.github.mikephil.charting.data.BarEntry
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.ui.history.step.views.HistoryStepDailyFragment
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import android.view.LayoutInflater

class HistoryStepDailyUiUpdater(val fragment: HistoryStepDailyFragment, val tag: Int) :
    Function1<Any?, Unit> {
    /**
     * Dispatches on tag. The caller must pass a value of the type that tag expects, and null is
     * accepted only where the cast is nullable (tags 2, 3 and 4).
     */
    override fun invoke(data: Any?) {
        when (this.tag) {
            0 -> {
                val uiState = data as HistoryStepDailyViewModel.HistoryStepModel
                // Nothing is updated when the model has no daily statistic or the binding is gone.
                uiState.historyDailyStep?.let { statistic ->
                fragment.binding?.run {
                    val chart = dailyChart
                    val distanceTextView = distanceText
                    val step = statistic.step
                    // Each text field is passed through orZero because both the step record and
                    // its fields may be null.
                    valueText.text = step?.stepCount.orZero().toString()
                    goalText.text = "of ${step?.goalsCount.orZero()}"
                    distanceTextView.text = "${
                        step?.distance.orZero()
                    } ${
                        getDistanceUnit(
                            distanceTextView.context, fragment.appPreference.lengthUnitCached
                        )
                    }"
                    caloriesText.text = "${
                        formatFloat(step?.caloriesOut.orZero())
                    } ${fragment.resources.getString(R.string.unit_calo_kcal)}"

                    // Each time-series point becomes one bar whose x position is its index plus
                    // one, so the first value sits at x = 1 and the third at x = 3.
                    val stepEntries = statistic.stepTimeSeries.mapIndexed { index, value ->
                        BarEntry((index + 1).toFloat(), value.value.toFloat())
                    }

                    // An existing data set is refilled through setChartValues. Only when the chart
                    // has no data set yet is a new BarData built, with the step color, value text
                    // size 10 and bar width 0.5.
                    if (chart.data != null && chart.data.dataSetCount > 0) {
                        chart.setChartValues(ArrayList(stepEntries))
                    } else {
                        val barDataSet =
                            BarDataSet(stepEntries).apply {
                                setColor(
                                    chart.context.getColorCompat(R.color.color_light_value_step)
                                )
                            }

                        val barData = BarData(listOf(barDataSet)).apply {
                            setValueTextSize(10f)
                            barWidth = 0.5f
                        }
                        chart.data = barData
                    }
                    // A redraw follows either path so that the new values appear.
                    chart.invalidate()
                    // The weekly chart receives the daily goal as a float, together with the
                    // target-line color, from this daily branch and not from the weekly one.
                    weeklyChart.applyHistoryType(
                        step?.goalsCount?.toFloat().orZero(), weeklyChart.context.getColorCompat(R.color.color_line_target_step)
                    )
                }
                }
            }
            1 -> {
                val uiState = data as HistoryWeeklyStep
                // An empty week leaves the chart untouched.
                if (uiState.days.isNotEmpty()) {
                    fragment.binding?.run {
                        val chart = weeklyChart
                        //data
                        val entries = uiState.days
                        val barEntries = mutableListOf<BarEntry>()
                        val colors = mutableListOf<Int>()
                        val currentDate = DateUtils.today()
                        // Colors are built in step with the entries: the bar whose date equals
                        // today gets the highlight color and every other day gets gray, so the
                        // color at index i belongs to the bar at x = i + 1.
                        entries.forEachIndexed { index, it ->
                            if (currentDate == it.dateTime) {
                                colors.add(chart.context.getColorCompat(R.color.color_light_value_step))
                            } else {
                                colors.add(chart.context.getColorCompat(R.color.color_gray_value_step))
                            }

                            barEntries.add(BarEntry((index + 1).toFloat(), it.value))
                        }

                        // The reuse rule is the same as for the daily chart. On first build, the
                        // per-bar colors, text size 14 and bar width 0.2 are set.
                        if (chart.data != null && chart.data.dataSetCount > 0) {
                            chart.setChartValues(ArrayList(barEntries))
                        } else {
                            val barDataSet = BarDataSet(barEntries)
                            barDataSet.colors = colors
                            val barData =
                                BarData(listOf(barDataSet)).apply {
                                    setValueTextSize(14f)
                                    barWidth = 0.2f
                                    notifyDataChanged()
                                }
                            chart.data = barData
                        }
                        chart.invalidate()
                    }
                }
            }
            2 -> {
                val tab: HistoryStepDailyViewModel.DayFilter? = (data as HistoryStepDailyViewModel.DayFilter?)
                val selectedColor = R.color.color_title_selected
                val unSelectedColor = R.color.color_title_unselected

                // The chosen tab gets the rounded background, the selected color and the medium
                // font, while the other tab loses its background and takes the regular font. A
                // null filter falls to else and throws.
                when (tab) {
                    HistoryStepDailyViewModel.DayFilter.TODAY -> {
                        fragment.binding?.run {
                            // Both labels resolve their colors and fonts through the yesterday
                            // label's context.
                            val context = yesterdayText.context
                            todayText.run {
                                setBackgroundResource(R.drawable.bg_radius_8)
                                setTextColor(context.getColorCompat(selectedColor))
                                typeface = ResourcesCompat.getFont(context, R.font.svn_gilroy_medium)
                            }
                            yesterdayText.run {
                                background = null
                                setTextColor(context.getColorCompat(unSelectedColor))
                                typeface = ResourcesCompat.getFont(context, R.font.svn_gilroy_regular)
                            }
                        }
                    }
                    HistoryStepDailyViewModel.DayFilter.YESTERDAY -> {
                        fragment.binding?.run {
                            val context = yesterdayText.context
                            yesterdayText.run {
                                setBackgroundResource(R.drawable.bg_radius_8)
                                setTextColor(context.getColorCompat(selectedColor))
                                typeface = ResourcesCompat.getFont(context, R.font.svn_gilroy_medium)
                            }

                            todayText.run {
                                background = null
                                setTextColor(context.getColorCompat(unSelectedColor))
                                typeface = ResourcesCompat.getFont(context, R.font.svn_gilroy_regular)
                            }
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            3 -> {
                val goal: Int? = (data as Int?)
                // The goal is interpolated as given, so a null value is written into the text as
                // null.
                fragment.binding?.goalText?.text = "of $goal"
            }
            // A null ad is ignored. A present ad is shown by delegating to a new updater with tag
            // 5, which reaches the else branch.
            4 -> {
                (data as NativeAd?)?.let { HistoryStepDailyUiUpdater(fragment, 5).invoke(it) }
            }
            else -> {
                // Any tag of 5 or more lands here and needs a non-null NativeAd.
                val ad = data as NativeAd
                fragment.binding?.run {
                    val container = nativeAdsContainer
                    // Clearing the container first means it holds only the newly inflated ad view
                    // after each call, which replaces any earlier ad.
                    container.removeAllViews()

                    // The layout is inflated without a parent, and its root must be a NativeAdView
                    // or the cast fails. The view is added to the container before the ad is
                    // bound.
                    val adView = LayoutInflater.from(container.context)
                        .inflate(R.layout.item_native_ads_daily_step, null) as NativeAdView

                    container.addView(adView)
                    adView.bindNativeAd(ad)
                }
            }
        }
    }
}
