/*
 * Bar chart view whose rendering is set up after construction: applyHistoryType swaps in
 * RoundedBarChartRenderer and BarChartHighlighter, then chooses x-axis padding and an x-axis label
 * renderer from the HistoryType.
 */
package com.solrilin.fitbitandroid.customViews.chart

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.BarChart
import unnamed.BarChartHighlighter
import unnamed.BarChartXAxisRenderer
import unnamed.HistoryType
import unnamed.HourAxisRenderer
import unnamed.RoundedBarChartRenderer

class CustomBarChart : BarChart {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Each call replaces the renderers outright, so a second call fully switches modes. The
     * padding is only read when the chart recomputes its x range on setData or
     * notifyDataSetChanged, so call this before supplying data.
     */
    fun applyHistoryType(historyType: HistoryType) {
        mRenderer = RoundedBarChartRenderer(this, mAnimator, mViewPortHandler)
        highlighter = BarChartHighlighter(this)

        when (historyType) {
            HistoryType.WEEKLY -> {
                // Adds 0.1 x units at each end. For example, x values 0 to 6 give an axis of about
                // -0.1 to 6.1; daily mode uses ten times this.
                xAxis.spaceMin = 0.1f
                xAxis.spaceMax = 0.1f

                mXAxisRenderer = BarChartXAxisRenderer(
                    mViewPortHandler,
                    mXAxis,
                    mLeftAxisTransformer,
                    this,
                    true
                )
            }

            HistoryType.DAILY -> {
                xAxis.spaceMin = 1f
                xAxis.spaceMax = 1f

                mXAxisRenderer = HourAxisRenderer(
                    mViewPortHandler,
                    mXAxis,
                    mLeftAxisTransformer,
                    this
                )
            }
        }
    }
}
