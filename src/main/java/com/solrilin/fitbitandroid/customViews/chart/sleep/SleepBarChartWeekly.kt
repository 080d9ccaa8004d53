/*
 * Weekly sleep bar chart whose constructors replace the library defaults with
 * RoundedBarChartRenderer, BarChartHighlighter, BarChartXAxisRenderer and BarChartYAxisRenderer,
 * and pad the x axis by half a unit per side. Both constructors run the same steps after super(),
 * so any change must be made in both.
 */
package com.solrilin.fitbitandroid.customViews.chart.sleep

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.charts.BarChart
import unnamed.BarChartHighlighter
import unnamed.BarChartXAxisRenderer
import unnamed.BarChartYAxisRenderer
import unnamed.RoundedBarChartRenderer

class SleepBarChartWeekly : BarChart {
    var values: List<String> = emptyList()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Draws this view in a software layer, which turns off hardware acceleration for this view
        // only.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        mRenderer = RoundedBarChartRenderer(this, mAnimator, mViewPortHandler)
        highlighter = BarChartHighlighter(this)

        // Half-unit padding leaves room around the end bars. For example, x values 0 to 6 give an
        // axis from about -0.5 to 6.5.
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

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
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
