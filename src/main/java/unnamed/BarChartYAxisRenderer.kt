package unnamed

import android.graphics.Canvas
import android.graphics.Path
import com.github.mikephil.charting.charts.BarChart

/**
 * y-axis renderer for the BarChart.
 */
class BarChartYAxisRenderer(
    viewPortHandler: ac8,
    yAxis: km8,
    trans: s42,
    @JvmField val chart: BarChart,
    @JvmField val limitPosition: Float,
    @JvmField val limitColor: Int
) :
    lm8(viewPortHandler, yAxis, trans) {
    /**
     * Manually add Y axis label for better control it location
     */
    override fun S(
        c: Canvas, fixedPosition: Float, positions: FloatArray,
        offset: Float
    ) {
        // Label i's y value sits at positions[i * 2 + 1], because positions holds x,y pairs.
        val labelCount = this.i.m

        // draw
        run {
            // Label 0 is skipped unless E is set, and the last label unless F is set.
            var i = if (this.i.E) 0 else 1
            val to = if (this.i.F) labelCount else labelCount - 1
            while (i < to) {
                val text: String = this.i.d(i)
                c.drawText(
                    text,
                    fixedPosition,
                    positions[i * 2 + 1] + offset,
                    this.f
                )
                i++
            }
        }
    }

    /**
     * Draw Data Source set Y axis limit
     */
    public override fun Y(c: Canvas) {
        // Custom grid and limit lines are drawn only for RoundedBarChartRenderer; any other
        // renderer gets the default drawing.
        if (chart.renderer is RoundedBarChartRenderer) {
            val yAxis = i
            if (yAxis.s) {
                val barData = chart.getBarData()
                val dataSets = barData.i

                // make sure the chart has data sets
                if (!dataSets.isEmpty()) {
                    // The save count lets restoreToCount undo the clip once all lines are drawn.
                    val clipRestoreCount = c.save()
                    c.clipRect(T())
                    val pts = U()

                    val data_set_color = yAxis.h
                    val data_set_line_width = yAxis.i
                    val data_set_effect = yAxis.v
                    e.setColor(data_set_color)
                    e.setStrokeWidth(data_set_line_width)
                    e.setPathEffect(data_set_effect)

                    val mLimitLineBuffer: Path = j
                    mLimitLineBuffer.reset()

                    val groupSpace = barData.j
                    // take the middle line of a barChart group
                    val groupMiddleLine = groupSpace / 2f

                    // With groupSpace 0.4, d = 0 and c = 5, lines run from x = -0.2 to 5.2 before
                    // transforming.
                    val startPos: Float = barData.d - groupMiddleLine
                    val endPos = barData.c + groupMiddleLine

                    // the y values are dummies, only the x positions are transformed
                    val xRange = FloatArray(4)
                    xRange[0] = startPos
                    xRange[1] = 0f
                    xRange[2] = endPos
                    xRange[3] = 0f
                    d.p(xRange)
                    val data_set_start = xRange[0]
                    val data_set_stop = xRange[2]
                    var j2 = 0
                    // pts holds x,y pairs; each line uses the y entry and is drawn and reset on
                    // its own.
                    while (j2 < pts.size) {
                        val position = pts[j2 + 1]
                        mLimitLineBuffer.moveTo(data_set_start, position)
                        mLimitLineBuffer.lineTo(data_set_stop, position)
                        c.drawPath(mLimitLineBuffer, e)
                        mLimitLineBuffer.reset()
                        j2 = j2 + 2
                    }


                    // Zero disables the limit line, so a limit exactly at value 0 is never drawn.
                    if (limitPosition != 0f) {
                        val limitPts = FloatArray(2)
                        l = limitPts
                        limitPts[1] = limitPosition

                        // Only the y entry is used; the line spans the same x range as the grid
                        // lines.
                        d.p(limitPts)
                        // Only the color changes, so the limit line keeps the grid lines' width
                        // and path effect.
                        e.setColor(limitColor)
                        mLimitLineBuffer.moveTo(data_set_start, limitPts[1])
                        mLimitLineBuffer.lineTo(data_set_stop, limitPts[1])
                        c.drawPath(mLimitLineBuffer, e)
                        mLimitLineBuffer.reset()
                    }
                    c.restoreToCount(clipRestoreCount)
                }
            }
        } else {
            // draw normal
            super.Y(c)
        }
    }
}
