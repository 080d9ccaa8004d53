/*
 * Concrete binding for the water history layout. The public constructor gathers the root and
 * seventeen id-mapped views into an 18-slot array. The private one casts sixteen of them, forwards
 * them to FragmentHistoryWaterBinding, clears the root tag, tags the root with this binding and
 * calls invalidateAll. With no variables or expressions, executeBindings only resets mDirtyFlags,
 * so the views keep whatever the layout and other code set.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.View;

import com.solrilin.fitbitandroid.R;

public class FragmentHistoryWaterBindingImpl extends FragmentHistoryWaterBinding  {

    /**
     * Slots 1 through 17 hold the mapped ids; slot 0 is the root RelativeLayout.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rltHistoryWaterTitle, 1);
        sViewsWithIds.put(R.id.imgHistoryWaterBack, 2);
        sViewsWithIds.put(R.id.layoutWaterReminder, 3);
        sViewsWithIds.put(R.id.txtHistoryWaterMore, 4);
        sViewsWithIds.put(R.id.txtHistoryWaterYesterday, 5);
        sViewsWithIds.put(R.id.txtHistoryWaterToday, 6);
        sViewsWithIds.put(R.id.txtHistoryWaterVal, 7);
        sViewsWithIds.put(R.id.txtHistoryWaterGoal, 8);
        sViewsWithIds.put(R.id.imgHistoryWaterMinus, 9);
        sViewsWithIds.put(R.id.imgHistoryWaterPortionIcon, 10);
        sViewsWithIds.put(R.id.txtHistoryWaterPortionType, 11);
        sViewsWithIds.put(R.id.txtHistoryWaterPortionAmount, 12);
        sViewsWithIds.put(R.id.imgHistoryWaterChoosePortion, 13);
        sViewsWithIds.put(R.id.imgHistoryWaterPlus, 14);
        sViewsWithIds.put(R.id.txtHistoryWaterAddLog, 15);
        sViewsWithIds.put(R.id.chartHistoryWaterWeekly, 16);
        sViewsWithIds.put(R.id.adView, 17);
    }

    public FragmentHistoryWaterBindingImpl(View root) {
        // 18 is the root plus seventeen ids; mapBindings runs inline because this(...) must come
        // first.
        this(root, mapBindings(null, root, 18, null, sViewsWithIds));
    }
    private FragmentHistoryWaterBindingImpl(View root, Object[] bindings) {
        // Slot 1 (rltHistoryWaterTitle) is the only mapped view not forwarded. Arguments follow
        // the superclass order: for example minusButton is slot 9 and plusButton is slot 14. A
        // wrong index here still compiles when the types match.
        super(null, root
            , (android.widget.LinearLayout) bindings[17]
            , (com.solrilin.fitbitandroid.customViews.chart.weekly.CustomBarChartWeekly) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[3]
            , (com.solrilin.fitbitandroid.customViews.GilRoyW400TextView) bindings[15]
            , (com.solrilin.fitbitandroid.customViews.GilRoyW400TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.solrilin.fitbitandroid.customViews.GilRoyW400TextView) bindings[12]
            , (com.solrilin.fitbitandroid.customViews.GilRoyW400TextView) bindings[11]
            , (com.solrilin.fitbitandroid.customViews.GilRoyW600TextView) bindings[6]
            , (com.solrilin.fitbitandroid.customViews.GilRoyW400TextView) bindings[7]
            , (com.solrilin.fitbitandroid.customViews.GilRoyW400TextView) bindings[5]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets bit 0 under the lock; requestRebind then runs outside it and schedules the
                // pass that calls executeBindings.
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
        // No observable fields are tracked, so no change triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all the pass does; hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
