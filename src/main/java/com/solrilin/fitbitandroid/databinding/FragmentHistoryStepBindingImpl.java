/*
 * Concrete binding for the step history layout. The public constructor collects the root and six
 * id-mapped views into a 7-slot array. The private one forwards four of them to
 * FragmentHistoryStepBinding, tags the root and calls invalidateAll. No variables or expressions
 * are bound, so a rebind pass only clears mDirtyFlags.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.View;

import com.solrilin.fitbitandroid.R;

public class FragmentHistoryStepBindingImpl extends FragmentHistoryStepBinding  {

    /**
     * Slots 1 through 6 hold the mapped ids; slot 0 is the root RelativeLayout.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rltHistoryStepTitle, 1);
        sViewsWithIds.put(R.id.imgHistoryStepBack, 2);
        sViewsWithIds.put(R.id.txtHistoryStepTitle, 3);
        sViewsWithIds.put(R.id.txtHistoryStepMore, 4);
        sViewsWithIds.put(R.id.frameHistoryStep, 5);
        sViewsWithIds.put(R.id.adView, 6);
    }

    public FragmentHistoryStepBindingImpl(View root) {
        this(root, mapBindings(null, root, 7, null, sViewsWithIds));
    }
    private FragmentHistoryStepBindingImpl(View root, Object[] bindings) {
        // Slots 1 (rltHistoryStepTitle) and 5 (frameHistoryStep) are not forwarded; the back and
        // more buttons come from slots 2 and 4.
        super(null, root
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.solrilin.fitbitandroid.customViews.GilRoyW600TextView) bindings[3]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with bit 0, the single flag used, before
                // requestRebind schedules the pass.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
