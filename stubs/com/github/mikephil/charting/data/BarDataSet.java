// Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack), not served by the registry:
// a small working replacement of the members the app calls.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    private String[] mStackLabels = new String[0];
    private int mBarShadowColor = 0xFFD7D7D7;
    private float mBarBorderWidth;

    public BarDataSet(List<BarEntry> entries) { this(entries, ""); }

    public BarDataSet(List<BarEntry> entries, String label) { super(entries, label); }

    @Override
    protected void calcMinMax(BarEntry e) {
        mXMin = Math.min(mXMin, e.getX());
        mXMax = Math.max(mXMax, e.getX());
        mYMin = Math.min(mYMin, e.isStacked() ? e.getNegativeSum() : e.getY());
        mYMax = Math.max(mYMax, e.isStacked() ? e.getPositiveSum() : e.getY());
    }

    /** The most values any one stacked entry has, 1 when none is stacked. */
    public int getStackSize() {
        int size = 1;
        for (BarEntry e : mEntries) if (e.isStacked()) size = Math.max(size, e.getYVals().length);
        return size;
    }

    public boolean isStacked() { return getStackSize() > 1; }

    public String[] getStackLabels() { return mStackLabels; }
    public void setStackLabels(String[] labels) { mStackLabels = labels; }

    public int getBarShadowColor() { return mBarShadowColor; }
    public void setBarShadowColor(int color) { mBarShadowColor = color; }

    public float getBarBorderWidth() { return mBarBorderWidth; }
    public void setBarBorderWidth(float width) { mBarBorderWidth = width; }
}
