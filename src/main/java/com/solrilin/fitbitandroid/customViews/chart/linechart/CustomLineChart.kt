/*
 * Line chart view that, in both constructors, replaces the library's default line renderer and
 * x-axis renderer with CustomLineChartRenderer and HourAxisRenderer2, and pads the x axis by 0.6
 * units per side.
 */
package com.solrilin.fitbitandroid.customViews.chart.linechart

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.LineChart
import unnamed.CustomLineChartRenderer
import unnamed.HourAxisRenderer2

class CustomLineChart : LineChart {
    /**
     * This setup runs after super(), so the base class's defaults already exist and are
     * overwritten. Both constructors must be edited together to stay identical.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        xAxis.spaceMin = 0.6f
        xAxis.spaceMax = 0.6f
        renderer = CustomLineChartRenderer(this, mAnimator, viewPortHandler)
        mXAxisRenderer = HourAxisRenderer2(
            viewPortHandler,
            xAxis,
            mLeftAxisTransformer,
            this
        )
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        xAxis.spaceMin = 0.6f
        xAxis.spaceMax = 0.6f
        renderer = CustomLineChartRenderer(this, mAnimator, viewPortHandler)
        mXAxisRenderer = HourAxisRenderer2(
            viewPortHandler,
            xAxis,
            mLeftAxisTransformer,
            this
        )
    }
}
