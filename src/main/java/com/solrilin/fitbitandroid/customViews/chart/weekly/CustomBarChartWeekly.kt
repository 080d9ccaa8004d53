package com.solrilin.fitbitandroid.customViews.chart.weekly

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.components.YAxis
import android.util.AttributeSet
import com.github.mikephil.charting.charts.BarChart
import unnamed.BarChartHighlighter
import unnamed.BarChartXAxisRenderer
import unnamed.RoundedBarChartRenderer

/**
 * The weekly bar chart of the water and weight history: rounded bars, half an x unit of margin on
 * each side (x 0..6 spans -0.5..6.5), day labels under the bars.
 */
class CustomBarChartWeekly : BarChart {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setUp()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setUp()
    }

    /** The step goal drawn as a line across the bars; 0 draws none. */
    var goalLine = 0f
        private set

    private val goalPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 2f }

    /** Sets the goal line at [goal] (a y value) in [color]. */
    fun applyHistoryType(goal: Float, color: Int) {
        goalLine = goal
        goalPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (goalLine <= 0f || data == null) return
        val y = getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(0f, goalLine).y.toFloat()
        val content = viewPortHandler.contentRect
        canvas.drawLine(content.left, y, content.right, y, goalPaint)
    }

    private fun setUp() {
        mRenderer = RoundedBarChartRenderer(this, mAnimator, mViewPortHandler)
        highlighter = BarChartHighlighter(this)
        xAxis.spaceMin = 0.5f
        xAxis.spaceMax = 0.5f
        mXAxisRenderer = BarChartXAxisRenderer(
            mViewPortHandler,
            mXAxis,
            mLeftAxisTransformer,
            this,
            false
        )
    }
}
