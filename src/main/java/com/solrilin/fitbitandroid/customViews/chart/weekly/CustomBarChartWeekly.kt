package com.solrilin.fitbitandroid.customViews.chart.weekly

import android.content.Context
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
