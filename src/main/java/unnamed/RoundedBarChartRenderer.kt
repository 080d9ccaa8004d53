/*
 * Draws the bars of a chart, with rounded corners for the ROUND status. drawDataSet fills the
 * shared bar buffer for the data set's index, converts it to pixels, and then walks it four floats
 * per bar. It skips bars left of the viewport and stops at the first bar past the right edge.
 */
package unnamed

import android.graphics.Canvas
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.buffer.BarBuffer
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider as BarLineChart
import com.github.mikephil.charting.renderer.BarChartRenderer as ChartRenderer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Bar renderer that draws bars with rounded corners when [barChartStatus] is [BarChartStatus.ROUND]
 * and falls back to the default drawing otherwise.
 */
open class RoundedBarChartRenderer(
    chart: BarLineChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    private val barChartStatus: BarChartStatus
) : ChartRenderer(chart, animator, viewPortHandler) {

    /**
     * Callers that pass no status get rounded bars.
     */
    constructor(
        chart: BarChart,
        animator: ChartAnimator,
        viewPortHandler: ViewPortHandler
    ) : this(chart, animator, viewPortHandler, BarChartStatus.ROUND)

    /** The bars' pixel rectangles of the last draw, one buffer per data set (HourAxisRenderer reads them). */
    val barBuffers: Array<BarBuffer>?
        get() = mBarBuffers

    override fun drawDataSet(canvas: Canvas, dataSet: BarDataSet, index: Int) {
        when (barChartStatus) {
            BarChartStatus.ROUND -> {
                val viewportHandler = this.mViewPortHandler
                val chart = this.mChart
                // The cast throws ClassCastException if the provider is not a BarLineChartBase.
                val base = chart as BarLineChartBase<*>

                val trans = base.getTransformer(dataSet.axisDependency)

                // Corner radius in dp, used for both x and y radii. For example, 9 dp at density 2
                // becomes 18 px.
                val dotSize = 9f

                // The buffer is reused on each draw and is what barBuffers exposes; feeding it
                // overwrites the previous rectangles.
                val buffer = this.mBarBuffers[index]

                buffer.setInverted(base.isInverted(dataSet.axisDependency))
                buffer.barWidth = chart.barData.barWidth
                buffer.feed(dataSet)
                // From here on the buffer holds pixel coordinates, not data values.
                trans.pointValuesToPixel(buffer.buffer)

                // An empty color list draws nothing for this data set.
                if (dataSet.colors.isEmpty().not()) {
                    var k = 0
                    // With one color, the paint is set once. With several, each bar picks color k
                    // / 4, so k = 8 is the third bar.
                    if (dataSet.colors.size == 1) mRenderPaint.color = dataSet.getColor()
                    // each bar occupies four values: left, top, right, bottom
                    while (k < buffer.buffer.size) {
                        // Bars whose right edge lies left of the viewport are skipped.
                        if (!viewportHandler.isInBoundsLeft(buffer.buffer[k + 2])) {
                            k += 4
                            continue
                        }
                        // Returns at the first bar whose left edge is beyond the right bound, so
                        // no later bar in this set is drawn.
                        if (!viewportHandler.isInBoundsRight(buffer.buffer[k])) return

                        if (dataSet.colors.size > 1) mRenderPaint.color = dataSet.getColor(k / 4)

                        canvas.drawRoundRect(
                            buffer.buffer[k],
                            buffer.buffer[k + 1],
                            buffer.buffer[k + 2],
                            buffer.buffer[k + 3],
                            Utils.convertDpToPixel(dotSize),
                            Utils.convertDpToPixel(dotSize),
                            mRenderPaint
                        )

                        k += 4
                    }
                }
            }
            else -> super.drawDataSet(canvas, dataSet, index)
        }
    }
}
