/*
 * Concrete binding for the daily step history layout, whose root is a NestedScrollView. The public
 * constructor gathers the root and nine id-mapped views into a 10-slot array. The private one
 * casts all nine, forwards them to FragmentHistoryStepDailyBinding, clears the root tag, tags the
 * root with this binding and calls invalidateAll. Nothing is bound to variables, so later rebinds
 * only reset mDirtyFlags.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.View;

import com.solrilin.fitbitandroid.R;

public class FragmentHistoryStepDailyBindingImpl extends FragmentHistoryStepDailyBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 9 hold the mapped ids; slot 0 is left for the root, so 10 slots are needed.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtHistoryStepYesterday, 1);
        sViewsWithIds.put(R.id.txtHistoryStepToday, 2);
        sViewsWithIds.put(R.id.txtHistoryStepVal, 3);
        sViewsWithIds.put(R.id.txtHistoryStepGoal, 4);
        sViewsWithIds.put(R.id.chartHistoryStepDaily, 5);
        sViewsWithIds.put(R.id.nativeAdsContainer, 6);
        sViewsWithIds.put(R.id.txtHistoryStepDistance, 7);
        sViewsWithIds.put(R.id.txtHistoryStepCalo, 8);
        sViewsWithIds.put(R.id.chartHistoryStepWeekly, 9);
    }

    public FragmentHistoryStepDailyBindingImpl(View root) {
        this(root, mapBindings(null, root, 10, null, sViewsWithIds));
    }
    private FragmentHistoryStepDailyBindingImpl(View root, Object[] bindings) {
        // The forwarding order follows the superclass parameters, not slot order: for example
        // yesterdayText, the last argument, is slot 1, and dailyChart, the first, is slot 5.
        super(null, root
            , (com.solrilin.fitbitandroid.customViews.chart.CustomBarChart) bindings[5]
            , (com.solrilin.fitbitandroid.customViews.chart.weekly.CustomBarChartWeekly) bindings[9]
            , (android.widget.FrameLayout) bindings[6]
            , (com.solrilin.fitbitandroid.customViews.GilRoyW400TextView) bindings[8]
            , (com.solrilin.fitbitandroid.customViews.GilRoyW400TextView) bindings[7]
            , (com.solrilin.fitbitandroid.customViews.GilRoyW400TextView) bindings[4]
            , (com.solrilin.fitbitandroid.customViews.GilRoyW400TextView) bindings[2]
            , (com.solrilin.fitbitandroid.customViews.GilRoyW400TextView) bindings[3]
            , (com.solrilin.fitbitandroid.customViews.GilRoyW400TextView) bindings[1]
            );
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets bit 0, the only flag; hasPendingBindings then reports true until
                // executeBindings clears it.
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
            // Every id is reported as set, though nothing is stored.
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
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
