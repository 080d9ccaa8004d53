/*
 * Concrete binding for the sleep history layout: it looks up the layout's views by id, hands nine
 * of them to FragmentHistorySleepBinding and otherwise tracks only a dirty flag. The public
 * constructor fills an 11-slot array through sViewsWithIds. The private one casts and forwards the
 * views, clears and sets the root tag and calls invalidateAll. With no variables or expressions
 * bound, a rebind pass only clears mDirtyFlags.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.View;

import com.solrilin.fitbitandroid.R;

public class FragmentHistorySleepBindingImpl extends FragmentHistorySleepBinding  {

    /**
     * Gives each view id its slot in the bindings array, 1 through 10; slot 0 holds the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rltHistorySleepTitle, 1);
        sViewsWithIds.put(R.id.imgBackFromSleep, 2);
        sViewsWithIds.put(R.id.txtHistorySleepMore, 3);
        sViewsWithIds.put(R.id.txtHistorySleepYesterday, 4);
        sViewsWithIds.put(R.id.txtHistorySleepToday, 5);
        sViewsWithIds.put(R.id.txtHistorySleepTime, 6);
        sViewsWithIds.put(R.id.txtHistorySleepGoal, 7);
        sViewsWithIds.put(R.id.txtHistorySleepScore, 8);
        sViewsWithIds.put(R.id.chartHistorySleep, 9);
        sViewsWithIds.put(R.id.adView, 10);
    }

    public FragmentHistorySleepBindingImpl(View root) {
        // The lookup runs inline because this(...) must be the first statement; 11 is the root
        // plus the ten mapped ids.
        this(root, mapBindings(null, root, 11, null, sViewsWithIds));
    }
    private FragmentHistorySleepBindingImpl(View root, Object[] bindings) {
        // Slot 1 is not forwarded; slot 3, from txtHistorySleepMore, must be an AppCompatImageView
        // in the layout or the cast throws.
        super(null, root
            , (android.widget.LinearLayout) bindings[10]
            , (com.solrilin.fitbitandroid.customViews.chart.sleep.SleepBarChartWeekly) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.solrilin.fitbitandroid.customViews.GilRoyW400TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.solrilin.fitbitandroid.customViews.GilRoyW600TextView) bindings[8]
            , (com.solrilin.fitbitandroid.customViews.GilRoyW400TextView) bindings[6]
            , (com.solrilin.fitbitandroid.customViews.GilRoyW600TextView) bindings[5]
            , (com.solrilin.fitbitandroid.customViews.GilRoyW400TextView) bindings[4]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses.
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
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so only the flag is cleared.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
