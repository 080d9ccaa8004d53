package unnamed

import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.solrilin.fitbitandroid.R

// The step history charts' look (the chart helpers of ViewHelpers.kt, which stays out as an
// R8-merged file). The axis calls are named readings of its obfuscated members, as in the water tab.

/** No description, legend, zoom, touch or grid background; bars without shadow, values above. */
fun BarChart.applyBaseChartStyle() {
    setDrawBarShadow(false)
    setDrawValueAboveBar(true)
    // An empty no-data text keeps an empty chart blank.
    setNoDataText("")
    description.isEnabled = false
    setScaleEnabled(false)
    setPinchZoom(false)
    setTouchEnabled(false)
    setDrawGridBackground(false)
    legend.isEnabled = false
    setMinOffset(0f)
    axisRight.setDrawGridLines(true)
    axisLeft.setDrawGridLines(true)
}

/** The weekly chart: seven day labels below, three left-axis labels from 0, no right axis. */
fun BarChart.applyDetailedChartStyle() {
    setExtraBottomOffset(10f)
    setExtraTopOffset(10f)
    setExtraLeftOffset(-5f)
    applyBaseChartStyle()
    setMaxVisibleValueCount(60)
    xAxis.position = XAxis.XAxisPosition.BOTTOM
    xAxis.typeface = ResourcesCompat.getFont(context, R.font.svn_gilroy_regular)
    xAxis.setDrawGridLines(false)
    xAxis.setDrawAxisLine(false)
    xAxis.textColor = context.getColorCompat(R.color.color_gray_value_step)
    xAxis.textSize = 14f
    xAxis.granularity = 1f
    xAxis.setLabelCount(7, true)
    axisLeft.typeface = ResourcesCompat.getFont(context, R.font.svn_gilroy_regular)
    axisLeft.setLabelCount(3, true)
    axisLeft.setDrawAxisLine(false)
    axisLeft.gridLineWidth = 1f
    axisLeft.spaceTop = 15f
    axisLeft.gridColor = context.getColorCompat(R.color.color_text_default)
    axisLeft.textSize = 8f
    axisLeft.textColor = context.getColorCompat(R.color.color_gray_value_step)
    axisLeft.axisMinimum = 0f
    axisRight.isEnabled = false
}

/** Gives data set 0 (a [BarDataSet]) new [values] and redraws. */
fun BarChart.setChartValues(values: ArrayList<BarEntry>) {
    val set1 = data.getDataSetByIndex(0) as BarDataSet
    set1.values = values
    set1.notifyDataSetChanged()
    data.notifyDataChanged()
    notifyDataSetChanged()
}
