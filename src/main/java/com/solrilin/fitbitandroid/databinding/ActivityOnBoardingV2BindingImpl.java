/*
 * Concrete binding for the V2 onboarding screen with no variables or observed fields, so its
 * binding pass only tracks a dirty flag. invalidateAll sets the flag and asks the base class to
 * schedule a rebind, hasPendingBindings reports it, and executeBindings clears it, all under the
 * instance lock.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrilin.fitbitandroid.R;

import androidx.databinding.DataBindingComponent;

public class ActivityOnBoardingV2BindingImpl extends ActivityOnBoardingV2Binding  {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // onboardContainerV2 takes slot 1 of the mapped-view array, and slot 0 is kept for the
        // root.
        sViewsWithIds.put(R.id.onboardContainerV2, 1);
    }

    /**
     * Starts at 0, so no pass is reported pending until invalidateAll sets bit 0.
     */
    public long dirtyFlags;

    public ActivityOnBoardingV2BindingImpl(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout) {
        super(bindingComponent, root, rootLayout);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
            return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
