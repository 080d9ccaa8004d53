/*
 * Draws a bar chart's x-axis as hour labels and a thin line, using the bar pixel positions in the
 * chart renderer's first bar buffer. drawLabels reads four floats per bar, skips bars scrolled off
 * the left, and stops at the first bar whose centre is past the right edge. It labels bars whose
 * entry x is a multiple of six, and bar 0, then draws the line between the left and right edges it
 * recorded.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData as BarChartData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.renderer.XAxisRenderer as ChartAxisRenderer
import com.github.mikephil.charting.utils.MPPointF as AnchorPoint
import com.github.mikephil.charting.utils.Transformer as Transformer2
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import com.solrilin.fitbitandroid.customViews.chart.CustomBarChart

/**
 * Draws hour labels under the bars using the pixel positions held by a RoundedBarChartRenderer,
 * then an axis line spanning the visible bars. Any other renderer falls back to the default
 * labels.
 */
class HourAxisRenderer(
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    trans: Transformer2,
    chart: CustomBarChart
) : ChartAxisRenderer(viewPortHandler, xAxis, trans) {

    /**
     * Stored as BarChart so drawLabels can check its renderer and data on every draw.
     */
    val barChart: BarChart = chart

    /**
     * Paint for the axis line: a 0.5 px stroke at alpha 90 out of 255.
     */
    val axisLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#203048")
        strokeWidth = 0.5f
        alpha = 90
    }

    override fun drawLabels(c: Canvas, y: Float, point: AnchorPoint) {
        val viewPortHandler = mViewPortHandler as ViewPortHandler
        if (barChart.renderer is RoundedBarChartRenderer) {
            val barBuffers = (barChart.renderer as RoundedBarChartRenderer).barBuffers!!
            if (barBuffers.isEmpty()) return

            val barBuffer = barBuffers[0]
            // These stay 0 if no bar sets them, so with bar 0 scrolled off the line starts at
            // pixel 0.
            var firstXPx = 0f
            var lastXPx = 0f

            // Each bar occupies four values in the buffer: left, top, right, bottom.
            for (i in barBuffer.buffer.indices step 4) {
                val right = barBuffer.buffer[i + 2]
                // The test uses the right edge, so a bar that is only partly visible on the left
                // is still handled.
                if (!viewPortHandler.isInBoundsLeft(right)) continue

                val left = barBuffer.buffer[i]
                val xPx = (barBuffer.buffer[i + 2] + left) / 2

                // This is set before the bound check, so the line ends at the right edge of the
                // first bar whose centre lies past the viewport.
                lastXPx = right
                if (!viewPortHandler.isInBoundsRight(xPx)) break

                val barSets = (barChart.data as BarChartData).dataSets
                // With no data sets, drawing stops here and no axis line is drawn.
                if (barSets.isEmpty()) return
                val barSet = barSets[0] as BarDataSet
                // The bar's position in the buffer is used as its entry index in the first data
                // set; for example, buffer offset 24 gives barIndex 6.
                val barIndex = i / 4

                // The label text is barIndex + 1, not x: if entry 5 has x 6, then 6 % 6 == 0 and
                // it prints "06:00".
                if ((barSet.getEntryForIndex(barIndex) as BarEntry).x.toInt() % 6 == 0) {
                    val hour = barIndex + 1
                    drawLabel(c, formatHour(hour), xPx, y + Utils.convertDpToPixel(4f), point, mXAxis.labelRotationAngle)
                }

                if (barIndex == 0) {
                    drawLabel(c, formatHour(barIndex), xPx, y + Utils.convertDpToPixel(4f), point, mXAxis.labelRotationAngle)
                    firstXPx = left
                }
            }

            c.drawLine(firstXPx, y, lastXPx, y, this.axisLinePaint)
        } else {
            super.drawLabels(c, y, point)
        }
    }

    companion object {
        @JvmStatic
        fun formatHour(hour: Int): String {
            // Pads single digits with a zero, so 6 gives "06:00" and 12 gives "12:00"; hours past
            // 23 are not wrapped.
            return if (hour < 10) "0$hour:00" else "$hour:00"
        }
    }
}
