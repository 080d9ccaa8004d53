/*
 * Concrete binding for the weekly step history layout that receives its views already resolved and
 * passes them unchanged to FragmentHistoryStepWeeklyBinding. Its constructor does not look up
 * views, tag the root or call invalidateAll. mDirtyFlags starts at 0, so hasPendingBindings
 * reports false until invalidateAll sets bit 0 and requests a rebind, whose executeBindings only
 * clears the flag again.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.View;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;
import com.solrilin.fitbitandroid.customViews.chart.CustomBarChart;
import com.solrilin.fitbitandroid.customViews.chart.weekly.CustomBarChartWeekly;

import androidx.databinding.DataBindingComponent;

public class FragmentHistoryStepWeeklyBindingImpl extends FragmentHistoryStepWeeklyBinding  {

    /**
     * Gives seven view ids slots 1 through 7, with slot 0 kept for the root as in the other
     * bindings.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtHistoryStepLastWeek, 1);
        sViewsWithIds.put(R.id.txtHistoryStepThisWeek, 2);
        sViewsWithIds.put(R.id.txtHistoryStepWeeklyVal, 3);
        sViewsWithIds.put(R.id.chartHistoryStepWeekly, 4);
        sViewsWithIds.put(R.id.txtHistoryStepWeeklyDistance, 5);
        sViewsWithIds.put(R.id.txtHistoryStepWeeklyCalo, 6);
        sViewsWithIds.put(R.id.chartHistoryStepMonthly, 7);
    }

    public FragmentHistoryStepWeeklyBindingImpl(DataBindingComponent bindingComponent, View root, CustomBarChartWeekly monthlyChart,
            CustomBarChart weeklyChart, GilRoyW400TextView lastWeekText, GilRoyW400TextView thisWeekText,
            GilRoyW400TextView weeklyCaloText, GilRoyW400TextView weeklyDistanceText,
            GilRoyW400TextView weeklyValueText) {
        // The caller must supply each view; they are forwarded in the same order the superclass
        // declares them.
        super(bindingComponent, root, monthlyChart, weeklyChart, lastWeekText, thisWeekText, weeklyCaloText,
                weeklyDistanceText, weeklyValueText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Reports any variable id as set without storing it.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags;
}
