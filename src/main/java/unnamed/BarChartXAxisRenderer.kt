package unnamed

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * x-axis renderer of the app's day-by-day bar charts: the labels come from the axis formatter and
 * are drawn under the bars as the base renderer draws them. [chart] and [stepHistory] (true from
 * the step history's CustomBarChart, false from the weekly sleep, heart-rate, water and weight
 * charts) are kept as the chart gave them.
 */
class BarChartXAxisRenderer(
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    trans: Transformer,
    @JvmField val chart: BarChart,
    @JvmField val stepHistory: Boolean
) : XAxisRenderer(viewPortHandler, xAxis, trans)
