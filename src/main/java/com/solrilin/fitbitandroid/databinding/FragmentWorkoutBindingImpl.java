/*
 * Concrete binding for fragment_workout, which has no expressions. Its only state is one dirty
 * bit: invalidateAll sets it, hasPendingBindings reports it and executeBindings clears it.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.solrilin.fitbitandroid.R;

public class FragmentWorkoutBindingImpl extends FragmentWorkoutBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flag
    public long mDirtyFlags;

    static {
        // The workout container is given slot 1 so it is found during view mapping, though no
        // field holds it.
        sViewsWithIds.put(R.id.workoutContainer, 1);
    }

    public FragmentWorkoutBindingImpl(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit in use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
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
            // Clearing the flag is all a rebind does, since nothing is bound.
            mDirtyFlags = 0;
        }
    }
}
