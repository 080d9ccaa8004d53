// Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack), not served by the registry:
// a small working replacement of the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.highlight.BarHighlighter;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> implements BarDataProvider {
    protected boolean mHighlightFullBarEnabled;
    private boolean mDrawValueAboveBar = true;
    private boolean mDrawBarShadow;
    private boolean mFitBars;

    public BarChart(Context context) { super(context); }

    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public BarChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    protected void init() {
        super.init();
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
        setHighlighter(new BarHighlighter(this));
        getXAxis().setSpaceMin(0.5f);
        getXAxis().setSpaceMax(0.5f);
    }

    /** With fit bars on, the x range takes in half a bar on each side. */
    @Override
    protected void calcMinMax() {
        if (mFitBars) {
            float half = mData.getBarWidth() / 2f;
            mXAxis.calculate(mData.getXMin() - half, mData.getXMax() + half);
        } else {
            mXAxis.calculate(mData.getXMin(), mData.getXMax());
        }
        // Both y axes take the range of all data sets; MPAndroidChart gives each axis only the
        // range of the sets bound to it.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    @Override
    public BarData getBarData() { return mData; }

    @Override
    public boolean isDrawBarShadowEnabled() { return mDrawBarShadow; }

    public void setDrawBarShadow(boolean enabled) { mDrawBarShadow = enabled; }

    @Override
    public boolean isDrawValueAboveBarEnabled() { return mDrawValueAboveBar; }

    public void setDrawValueAboveBar(boolean enabled) { mDrawValueAboveBar = enabled; }

    public void setFitBars(boolean enabled) { mFitBars = enabled; }

    public void setHighlightFullBarEnabled(boolean enabled) { mHighlightFullBarEnabled = enabled; }
}
