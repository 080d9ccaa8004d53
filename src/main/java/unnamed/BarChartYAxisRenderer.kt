/*
 * Draws the y-axis labels and horizontal grid lines of a bar chart. Each label is drawn at its
 * entry's y pixel, and the first or last entry is skipped when the axis disables the bottom or top
 * label. When the chart's renderer is a RoundedBarChartRenderer, grid lines are clipped to the
 * content rect and span only the bars' x range. A nonzero limitPosition then adds one extra line
 * in limitColor. With any other renderer the base class draws the grid as usual.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PathEffect
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * y-axis renderer for the BarChart.
 */
class BarChartYAxisRenderer(
    viewPortHandler: ViewPortHandler,
    yAxis: YAxis,
    trans: Transformer,
    @JvmField val chart: BarChart,
    @JvmField val limitPosition: Float,
    @JvmField val limitColor: Int
) :
    YAxisRenderer(viewPortHandler, yAxis, trans) {
    /** Reused for each grid and limit line. */
    private val gridLinePath = Path()

    /** The limit line's last y position in pixels (index 1). */
    private var limitLinePoints = FloatArray(2)

    /**
     * Manually add Y axis label for better control it location
     */
    override fun drawYLabels(
        c: Canvas, fixedPosition: Float, positions: FloatArray,
        offset: Float
    ) {
        val labelCount = mYAxis.mEntryCount

        // draw
        run {
            // Both ends are optional: with 5 entries and both end labels disabled, only indices 1
            // to 3 are drawn.
            var i = if (mYAxis.isDrawBottomYLabelEntryEnabled) 0 else 1
            val to = if (mYAxis.isDrawTopYLabelEntryEnabled) labelCount else labelCount - 1
            while (i < to) {
                val text: String = mYAxis.getFormattedLabel(i)
                // positions holds x,y pairs, so entry i's y pixel sits at index 2i+1; offset moves
                // the text baseline.
                c.drawText(
                    text,
                    fixedPosition,
                    positions[i * 2 + 1] + offset,
                    mAxisLabelPaint
                )
                i++
            }
        }
    }

    /**
     * Draw Data Source set Y axis limit
     */
    public override fun renderGridLines(c: Canvas) {
        if (chart.renderer is RoundedBarChartRenderer) {
            val yAxis = mYAxis
            if (yAxis.isDrawGridLinesEnabled) {
                val barData = chart.getBarData()
                val dataSets = barData.dataSets

                // make sure the chart has data sets
                if (!dataSets.isEmpty()) {
                    // The save count lets restoreToCount remove the clip once every line is drawn.
                    val clipRestoreCount = c.save()
                    c.clipRect(mViewPortHandler.contentRect)
                    // These are x,y pixel pairs, and only the odd (y) indices are read below.
                    val pts = transformedPositions

                    val data_set_color = yAxis.gridColor
                    val data_set_line_width = yAxis.gridLineWidth
                    val data_set_effect: PathEffect? = null // the app draws no dashed grid lines
                    mGridPaint.setColor(data_set_color)
                    mGridPaint.setStrokeWidth(data_set_line_width)
                    // A null effect keeps the grid lines solid.
                    mGridPaint.setPathEffect(data_set_effect)

                    val mLimitLineBuffer: Path = gridLinePath
                    mLimitLineBuffer.reset()

                    val groupSpace = barData.barWidth
                    // take the middle line of a barChart group
                    val groupMiddleLine = groupSpace / 2f

                    // Bars are centred on their x value, so half a bar width is added on each
                    // side. With barWidth 0.8, xMin 0 and xMax 6, the lines run from -0.4 to 6.4
                    // and reach the outer edges of the first and last bars.
                    val startPos: Float = barData.xMin - groupMiddleLine
                    val endPos = barData.xMax + groupMiddleLine

                    // the y values are dummies, only the x positions are transformed
                    val xRange = FloatArray(4)
                    xRange[0] = startPos
                    xRange[1] = 0f
                    xRange[2] = endPos
                    xRange[3] = 0f
                    // Converts the two value points to pixels in place, so indices 0 and 2 now
                    // hold the pixel x of the line ends.
                    mTrans.pointValuesToPixel(xRange)
                    val data_set_start = xRange[0]
                    val data_set_stop = xRange[2]
                    var j2 = 0
                    // Each grid line gets the same x span and only its y changes.
                    while (j2 < pts.size) {
                        val position = pts[j2 + 1]
                        mLimitLineBuffer.moveTo(data_set_start, position)
                        mLimitLineBuffer.lineTo(data_set_stop, position)
                        c.drawPath(mLimitLineBuffer, mGridPaint)
                        // The path is cleared after each draw, so lines never build up in it.
                        mLimitLineBuffer.reset()
                        j2 = j2 + 2
                    }


                    // Zero means no limit line, so no line is drawn at value 0.
                    if (limitPosition != 0f) {
                        val limitPts = FloatArray(2)
                        limitLinePoints = limitPts
                        // Only the y value is used; x is left at 0.
                        limitPts[1] = limitPosition

                        mTrans.pointValuesToPixel(limitPts)
                        // The paint keeps limitColor afterwards, but the next pass sets the grid
                        // colour again before any grid line is drawn.
                        mGridPaint.setColor(limitColor)
                        mLimitLineBuffer.moveTo(data_set_start, limitPts[1])
                        mLimitLineBuffer.lineTo(data_set_stop, limitPts[1])
                        c.drawPath(mLimitLineBuffer, mGridPaint)
                        mLimitLineBuffer.reset()
                    }
                    // Restores the canvas to its state before the clip.
                    c.restoreToCount(clipRestoreCount)
                }
            }
        } else {
            // draw normal
            super.renderGridLines(c)
        }
    }
}
