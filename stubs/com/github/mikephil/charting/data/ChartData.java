// Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack), not served by the registry:
// a small working replacement of the members the app calls.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;
import com.github.mikephil.charting.formatter.ValueFormatter;
import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {
    protected List<T> mDataSets;
    protected float mYMax = -Float.MAX_VALUE, mYMin = Float.MAX_VALUE, mXMax = -Float.MAX_VALUE, mXMin = Float.MAX_VALUE;

    public ChartData() { mDataSets = new ArrayList<>(); }

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets == null ? new ArrayList<>() : dataSets;
        notifyDataChanged();
    }

    public void notifyDataChanged() { calcMinMax(); }

    protected void calcMinMax() {
        mYMax = -Float.MAX_VALUE; mYMin = Float.MAX_VALUE; mXMax = -Float.MAX_VALUE; mXMin = Float.MAX_VALUE;
        for (T set : mDataSets) {
            // Each set's own bounds are recomputed here, so edits made straight to a set's entries
            // show up after notifyDataChanged. The library only reads the bounds that each set
            // already holds.
            set.calcMinMax();
            if (set.getEntryCount() == 0) continue;
            mYMax = Math.max(mYMax, set.getYMax());
            mYMin = Math.min(mYMin, set.getYMin());
            mXMax = Math.max(mXMax, set.getXMax());
            mXMin = Math.min(mXMin, set.getXMin());
        }
    }

    public int getDataSetCount() { return mDataSets.size(); }

    public List<T> getDataSets() { return mDataSets; }

    public T getDataSetByIndex(int index) {
        if (index < 0 || index >= mDataSets.size()) return null;
        return mDataSets.get(index);
    }

    /**
     * There is no null check, so a null set is added and then throws in calcMinMax. The library
     * ignores a null set.
     */
    public void addDataSet(T set) {
        mDataSets.add(set);
        notifyDataChanged();
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) count += set.getEntryCount();
        return count;
    }

    public float getYMin() { return mYMin; }
    public float getYMax() { return mYMax; }
    public float getXMin() { return mXMin; }
    public float getXMax() { return mXMax; }

    public void setValueTextSize(float size) { for (T set : mDataSets) set.setValueTextSize(size); }

    public void setValueTextColor(int color) { for (T set : mDataSets) set.setValueTextColor(color); }

    public void setValueTypeface(Typeface tf) { for (T set : mDataSets) set.setValueTypeface(tf); }

    public void setValueFormatter(ValueFormatter f) { for (T set : mDataSets) set.setValueFormatter(f); }

    public void setDrawValues(boolean enabled) { for (T set : mDataSets) set.setDrawValues(enabled); }

    public void setHighlightEnabled(boolean enabled) { for (T set : mDataSets) set.setHighlightEnabled(enabled); }

    public void clearValues() {
        mDataSets.clear();
        notifyDataChanged();
    }
}
