package unnamed

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * x-axis renderer of the app's day-by-day bar charts: the labels come from the axis formatter and
 * are drawn under the bars as the base renderer draws them. [chart] and [monthly] (true for the
 * month chart, false for the week charts) are kept for the chart that built it.
 */
class BarChartXAxisRenderer(
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    trans: Transformer,
    @JvmField val chart: BarChart,
    @JvmField val monthly: Boolean
) : XAxisRenderer(viewPortHandler, xAxis, trans)
