/*
 * Draws hour-of-day labels under a line chart's X axis, labelling only the first entry and every
 * sixth one. drawLabels maps the axis entry values to screen pixels through the transformer, walks
 * them in order while counting entries, and formats each chosen entry with formatHourLabel before
 * passing it to the base renderer's drawLabel.
 */
package unnamed

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer as ChartAxisRenderer
import com.github.mikephil.charting.utils.MPPointF as AnchorPoint
import com.github.mikephil.charting.utils.Transformer as Transformer2
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import com.solrilin.fitbitandroid.customViews.chart.linechart.CustomLineChart

class HourAxisRenderer2(
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    trans: Transformer2,
    chart: CustomLineChart,
) : ChartAxisRenderer(viewPortHandler, xAxis, trans) {
    override fun drawLabels(
        canvas: Canvas,
        f: Float,
        anchor: AnchorPoint,
    ) {
        var xOffset = f

        val axis = mAxis
        val labelCount = axis.entryCount
        // Interleaved x,y pairs as pointValuesToPixel expects; only the even slots get entry
        // values, and the y slots stay 0.
        val positions = FloatArray(labelCount * 2)

        var i = 0
        while (i < positions.size) {
            positions[i] = axis.entries[i / 2]
            i += 2
        }

        mTrans.pointValuesToPixel(positions)

        // This shifted offset is the y position passed to drawLabel for every label.
        xOffset += Utils.convertDpToPixel(5f)
        // Hour counter; a label is drawn every sixth hour
        var skipCount = 1
        var i1 = 0
        while (i1 < positions.size) {
            val x = positions[i1]
            if (mViewPortHandler.isInBoundsX(x)) {
                // The hour text comes from the entry's position, not its value: entries at indices
                // 5, 11 and 17 get counts 6, 12 and 18. Entries outside the view still advance the
                // count.
                if ((skipCount) % 6 == 0) {
                    val label = formatHourLabel(skipCount)
                    drawLabel(
                        canvas,
                        label,
                        x,
                        xOffset,
                        anchor,
                        mXAxis.labelRotationAngle,
                    )
                }
                // The first entry gets 00:00 when it is visible, apart from the sixth-hour rule.
                if (i1 == 0) {
                    val label = formatHourLabel(i1)
                    drawLabel(
                        canvas,
                        label,
                        x,
                        xOffset,
                        anchor,
                        mXAxis.labelRotationAngle,
                    )
                }
            }
            i1 += 2
            skipCount++
        }
    }

    companion object {
        /**
         * Pads single digits to two: 6 gives 06:00, while 12 gives 12:00.
         */
        @JvmStatic
        fun formatHourLabel(hour: Int): String =
            if (hour < 10) {
                "0$hour:00"
            } else {
                "$hour:00"
            }
    }
}
