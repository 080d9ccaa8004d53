/*
 * Binds activity_direct_store_onboard_two, whose root is a ConstraintLayout with one other mapped
 * view, directStoreContainer, in slot 1. Construction maps a two-slot array, clears the root's
 * tag, registers the binding on the root and marks it dirty. executeBindings then only resets the
 * flag, since no variables or fields are bound.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;

public class ActivityDirectStoreOnboardTwoBindingImpl extends ActivityDirectStoreOnboardTwoBinding {

    public long dirtyFlags = -1;

    public static final SparseIntArray viewIdIndexes;

    static {
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.directStoreOnboardContainer, 1);
    }

    public ActivityDirectStoreOnboardTwoBindingImpl(View view) {
        // Two slots: the root at 0 and directStoreContainer at 1.
        this(view, ViewDataBinding.mapBindings(null, view, 2, null, viewIdIndexes));
    }

    // bindings holds the layout's views at the indexes given in viewIdIndexes, the root at 0
    private ActivityDirectStoreOnboardTwoBindingImpl(View view, Object[] bindings) {
        // Passes zero local fields and no binding component, so onFieldChange has nothing to
        // observe.
        super(view, 0, null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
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
            // Reads under the same lock that invalidateAll and executeBindings take, so a flag set
            // on one thread is seen here on another.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int index) {
        // Always false, because with zero local fields no field change can call for a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {

        // Reports every variable id as handled without storing anything, so setVariable calls
        // leave the views unchanged.
        return true;
    }
}
