/*
 * Weekly stacked bar chart set up like SleepBarChartWeekly, except that its
 * RoundedBarChartRenderer receives BarChartStatus.LINE and the view keeps its default layer type.
 * Both constructors run identical setup after super(), overwriting the base class's renderer,
 * highlighter and left y-axis renderer, so edits must be mirrored in both.
 */
package com.solrilin.fitbitandroid.customViews.chart.stackedchart

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.BarChart
import unnamed.BarChartHighlighter
import unnamed.BarChartStatus
import unnamed.BarChartXAxisRenderer
import unnamed.BarChartYAxisRenderer
import unnamed.RoundedBarChartRenderer

class CustomStackedChartWeekly : BarChart {

    var values: List<String> = emptyList()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // BarChartStatus.LINE is the only argument that differs from the sleep chart's renderer
        // setup.
        mRenderer = RoundedBarChartRenderer(this, mAnimator, mViewPortHandler, BarChartStatus.LINE)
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
        // The left y-axis renderer is built on mAxisLeft with mLeftAxisTransformer, the same
        // transformer passed to the x-axis renderer above.
        rendererLeftYAxis = BarChartYAxisRenderer(
            mViewPortHandler,
            mAxisLeft,
            mLeftAxisTransformer,
            this,
            0f,
            0
        )
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        mRenderer = RoundedBarChartRenderer(this, mAnimator, mViewPortHandler, BarChartStatus.LINE)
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
        rendererLeftYAxis = BarChartYAxisRenderer(
            mViewPortHandler,
            mAxisLeft,
            mLeftAxisTransformer,
            this,
            0f,
            0
        )
    }
}
