/*
 * Renders the heart-rate history screen from four kinds of observed values, chosen once per
 * instance by type: 0 takes a HeartRateUiState, 1 a UserProfile, 2 a HeartRateWeekState, and any
 * other value a HeartRateTab. Each branch casts its argument and then works on the fragment's
 * binding, skipping all view work when the binding is null. The daily branch also restarts the
 * view model's load job on its io dispatcher before redrawing. Both charts are built once and
 * afterwards only get new entries. The zone and average values read the view model's current
 * uiState rather than only the argument passed in.
 */
package unnamed

import android.graphics.Color
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.databinding.FragmentHistoryHeartRateBinding
import com.solrilin.fitbitandroid.ui.history.heartrate.views.HistoryHeartRateFragment

/**
 * Observer callback of [HistoryHeartRateFragment]; [type] selects which state it renders.
 */
class HeartRateHistoryCallback(
    val fragment: HistoryHeartRateFragment,
    val type: Int
) : Function1<Any?, Unit> {

    /**
     * The argument is cast without checking, so a value of the wrong kind for this instance's type
     * throws ClassCastException.
     */
    override fun invoke(arg: Any?) {
        when (type) {
            //historical heart beat
            0 -> {
                val state = arg as HeartRateUiState
                val dataVersion = state.dataVersion
                val heartRates = state.heartRates
                // A nonzero dataVersion starts a reload; this runs even when the binding below is
                // null.
                if (dataVersion != 0) {
                    val viewModel = fragment.viewModel
                    // The previous job is cancelled first, so at most one load started from here
                    // is active at a time.
                    viewModel.loadJob?.cancel(null)
                    viewModel.loadJob = viewModel.viewModelScope.launch(
                        viewModel.dispatchers.io,
                        block = LoadHeartRatesTask(viewModel, null)
                    )
                }
                (fragment.binding as FragmentHistoryHeartRateBinding?)?.apply {
                    val timeToday = todayText
                    val chart = chartHistoryHeartRate

                    // one slot per minute of the day, zero where there is no reading
                    val slots = HashMap<String, Int>()
                    // Builds 24 × 60 = 1440 keys, each the hour, the minute and 0 joined by
                    // colons, all starting at zero.
                    for (hour in 0 until 24) {
                        for (minute in 0 until 60) {
                            slots[hour.toTwoDigits() + ":" + minute.toTwoDigits() + ":" + 0.toTwoDigits()] = 0
                        }
                    }
                    // A reading is kept only if its dateTime matches a key exactly; any other
                    // reading is dropped, and a later reading for the same key overwrites an
                    // earlier one.
                    for (rate in heartRates) {
                        if (slots.containsKey(rate.dateTime)) {
                            slots[rate.dateTime] = rate.value
                        }
                    }
                    // Points follow the sorted order of the key strings, so x runs from 1 to 1440
                    // in that order.
                    val points = slots.toSortedMap().map { entry -> HeartRatePoint(entry.value, entry.key) }
                    val values = ArrayList<Entry>()
                    points.forEachIndexed { index, point ->
                        values.add(Entry((index + 1).toFloat(), point.value.toFloat()))
                    }

                    // An existing data set gets only new entries and refreshed bounds, so the
                    // styling below runs once per chart.
                    if (chart.data != null && (chart.data as LineChartData).dataSetCount() > 0) {
                        val dataSet = (chart.data as LineChartData).dataSetAt(0) as LineChartDataSet
                        dataSet.entries = values
                        dataSet.recalculate()
                        (chart.data as LineChartData).notifyDataChanged()
                        chart.notifyDataSetChanged()
                    } else {
                        val dataSet = LineChartDataSet(values)
                        dataSet.drawVerticalHighlight = true
                        dataSet.drawHorizontalHighlight = true
                        dataSet.highlightLineWidth = 0.5F
                        // This value replaces the one set on the line above.
                        dataSet.highlightLineWidth = ChartUtils.dpToPx(0.5F)
                        dataSet.fillColor = Color.rgb(140, 234, 255)
                        dataSet.fillAlpha = 85
                        dataSet.lineWidth = 2.5F
                        dataSet.drawFilled = false
                        dataSet.mode = 1
                        dataSet.circleColors = null
                        dataSet.circleHoleColor = -1
                        dataSet.circleRadius = 8.0F
                        dataSet.circleHoleRadius = 4.0F
                        dataSet.cubicIntensity = 0.2F
                        dataSet.fillFormatter = FillFormatter(0)
                        dataSet.drawCircles = true
                        dataSet.drawCircleHole = true
                        dataSet.circleColors = ArrayList()
                        dataSet.circleColors?.clear()
                        dataSet.circleColors?.add(Color.rgb(140, 234, 255))
                        // Properties set earlier in this block are reassigned here and below, and
                        // the last assignment of each is what the chart uses.
                        dataSet.mode = 3
                        dataSet.cubicIntensity = 0.2F
                        dataSet.drawFilled = true
                        dataSet.drawCircles = false
                        dataSet.lineWidth = ChartUtils.dpToPx(1.0F)
                        dataSet.circleRadius = ChartUtils.dpToPx(3.0F)
                        dataSet.circleHoleRadius = ChartUtils.dpToPx(2.0F)
                        dataSet.circleHoleColor = chart.context.getColorCompat(com.ironsource.sdk.mediation.R.color.black)
                        val valueColor = chart.context.getColorCompat(R.color.color_value_text_heart_rate)
                        if (dataSet.circleColors == null) {
                            dataSet.circleColors = ArrayList()
                        }
                        dataSet.circleColors?.clear()
                        dataSet.circleColors?.add(valueColor)
                        dataSet.setColor(chart.context.getColorCompat(R.color.color_value_text_heart_rate))
                        dataSet.fillDrawable =
                            ContextResources.getDrawable(chart.context, R.drawable.bg_line_chart_heart_rate)

                        val lineData = LineChartData()
                        // Bounds start at the opposite extremes, so any real value replaces them
                        // when notifyDataChanged recalculates.
                        lineData.yMax = -Float.MAX_VALUE
                        lineData.yMin = Float.MAX_VALUE
                        lineData.xMax = -Float.MAX_VALUE
                        lineData.xMin = Float.MAX_VALUE
                        lineData.leftAxisMax = -Float.MAX_VALUE
                        lineData.leftAxisMin = Float.MAX_VALUE
                        lineData.rightAxisMax = -Float.MAX_VALUE
                        lineData.rightAxisMin = Float.MAX_VALUE
                        val dataSets = ArrayList<LineChartDataSet>()
                        dataSets.add(dataSet)
                        lineData.dataSets = dataSets
                        lineData.notifyDataChanged()
                        lineData.applyValueSettings()
                        chart.data = lineData
                    }
                    chart.invalidate()

                    // The last reading in list order, not the highest time, fills the latest-value
                    // texts; with no readings they fall back to 0 and an empty time.
                    val lastRate = heartRates.lastOrNull()
                    if (null != lastRate) {
                        yesterdayText.text = "${lastRate.value} bmp"
                        timeToday.text = "at ${lastRate.dateTime}"
                    } else {
                        yesterdayText.text = "0 bmp"
                        timeToday.text = ""
                    }

                    // orZero turns the null from an empty list into 0, so both texts show 0 when
                    // there are no readings.
                    val minHeartRate = heartRates.minByOrNull { item -> item.value }?.value.orZero()
                    val maxHeartRate = heartRates.maxByOrNull { item -> item.value }?.value.orZero()
                    minText.text = "$minHeartRate"//minvalue
                    maxText.text = "$maxHeartRate"//MaxValue

                    // The average reads the view model's current state, which may differ from the
                    // state passed in.
                    val rates = fragment.viewModel.uiState.value?.heartRates ?: emptyList()
                    // Integer division truncates, e.g. readings 70 and 71 give 141 / 2 = 70; an
                    // empty list shows 0 instead of dividing by zero.
                    val averageHeartRate = if (rates.isEmpty()) 0 else rates.sumOf { rate -> rate.value } / rates.size
                    averageText.text = "$averageHeartRate"//averageValue
                }
            }

            //resting heart rate zone
            1 -> {
                val profile = arg as UserProfile
                (fragment.binding as FragmentHistoryHeartRateBinding?)?.apply {
                    val zoneView = restingZone
                    // The dataVersion of the current state, or 0 when there is none, is the value
                    // placed within the zones.
                    val resting = fragment.viewModel.uiState.value?.dataVersion.orZero()
                    val gender = profile.gender
                    val age = profile.age
                    var zones: Iterable<Pair<Int, Int>> = ArrayList()
                    // Ages are split into 20–39, 40–59 and 60–79; any other age, or a gender
                    // ordinal other than 0 or 1, leaves the list empty and selects no zone.
                    if (20 <= age && age < 40) {
                        zones = when (gender.ordinal) {
                            0 -> zoneView.firstGenderZones20To39
                            1 -> zoneView.secondGenderZones20To39
                            else -> ArrayList()
                        }
                    }
                    if (40 <= age && age < 60) {
                        zones = when (gender.ordinal) {
                            0 -> zoneView.firstGenderZones40To59
                            1 -> zoneView.secondGenderZones40To59
                            else -> ArrayList()
                        }
                    }
                    if (60 <= age && age < 80) {
                        zones = when (gender.ordinal) {
                            0 -> zoneView.firstGenderZones60To79
                            1 -> zoneView.secondGenderZones60To79
                            else -> ArrayList()
                        }
                    }
                    // mark the zone holding the resting rate and the position inside it
                    for ((index, zone) in zones.withIndex()) {
                        val low = zone.first
                        // Both bounds are inclusive, so a value on a shared boundary picks the
                        // earlier zone because the loop breaks at the first match.
                        if (resting <= zone.second && low <= resting) {
                            zoneView.selectedZoneIndex = index
                            // Progress is the percentage position within the zone, e.g. zone (60,
                            // 80) and value 70 give 10 / 20 × 100 = 50.
                            zoneView.zoneProgress = (resting - zone.first).toFloat() / (zone.second - zone.first) * 100
                            zoneView.invalidate()
                            break
                        }
                    }
                }
            }

            //weekly zones
            2 -> {
                val week = arg as HeartRateWeekState
                (fragment.binding as FragmentHistoryHeartRateBinding?)?.run {
                    val data = week.zones
                    // An empty week leaves the chart as it was.
                    if (data.isNotEmpty()) {
                        val chart = chartHistoryHeartRateWeekly
                        val entries = ArrayList<BarEntry>()
                        val colors = ArrayList<Int>()
                        colors.add(chart.context.getColorCompat(R.color.color_heart_rate_fat_burn))
                        colors.add(chart.context.getColorCompat(R.color.color_heart_rate_cardio))
                        colors.add(chart.context.getColorCompat(R.color.color_heart_rate_peak))
                        // Each day becomes one stacked bar with x starting at 1, and its three
                        // stack values are in the same order as the colors above.
                        data.forEachIndexed { index, day ->
                            entries.add(BarEntry((index + 1).toFloat(), floatArrayOf(day.fatBurn, day.cardio, day.peak)))
                        }
                        // A chart that already has data only gets the new entries, keeping its
                        // colors and widths.
                        if (chart.data != null && (chart.data as BarChartData).dataSetCount() > 0) {
                            chart.updateBarValues(entries)
                        } else {
                            val dataSet = BarChartDataSet(entries)
                            dataSet.colors = colors
                            val dataSets = ArrayList<BarChartDataSet>()
                            dataSets.add(dataSet)
                            val barData = BarChartData(dataSets)
                            barData.setValueTextSize(14.0F)
                            barData.barWidth = 0.2F
                            barData.applyValueSettings()
                            chart.data = barData
                        }
                        chart.invalidate()
                    }
                }
            }

            //tab selection
            else -> {
                val tab = arg as HeartRateTab
                // The selected tab gets the rounded background, the selected color and the
                // semi-bold font, and the other tab loses its background and gets the regular
                // font.
                when (tab) {
                    HeartRateTab.VALUE -> {
                        (fragment.binding as FragmentHistoryHeartRateBinding?)?.run {
                            valueText.setBackgroundResource(R.drawable.bg_radius_8)
                            valueText.setTextColor(valueText.context.getColorCompat(R.color.color_title_selected))
                            valueText.typeface = valueText.context.getFontCompat(R.font.gilroy_semi_bold)
                            //unselect share tab
                            shareText.background = null
                            shareText.setTextColor(valueText.context.getColorCompat(R.color.color_title_unselected))
                            shareText.typeface = valueText.context.getFontCompat(R.font.gilroy_regular)
                        }
                    }

                    HeartRateTab.SHARE -> {
                        (fragment.binding as FragmentHistoryHeartRateBinding?)?.run {
                            shareText.setBackgroundResource(R.drawable.bg_radius_8)
                            shareText.setTextColor(valueText.context.getColorCompat(R.color.color_title_selected))
                            shareText.typeface = valueText.context.getFontCompat(R.font.gilroy_semi_bold)
                            //unselect value tab
                            valueText.background = null
                            valueText.setTextColor(valueText.context.getColorCompat(R.color.color_title_unselected))
                            valueText.typeface = valueText.context.getFontCompat(R.font.gilroy_regular)
                        }
                    }
                }
            }
        }
    }
}
