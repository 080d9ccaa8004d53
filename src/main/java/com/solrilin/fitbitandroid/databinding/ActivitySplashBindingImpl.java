/*
 * Concrete splash binding with no variables to bind. It keeps a dirty flag guarded by the instance
 * lock, so invalidateAll, hasPendingBindings and executeBindings agree on whether a rebind is due.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrilin.fitbitandroid.R;

import androidx.databinding.DataBindingComponent;

public class ActivitySplashBindingImpl extends ActivitySplashBinding  {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // linearBanner sits in slot 1 of the mapped-view array, next to the root in slot 0.
        sViewsWithIds.put(R.id.linearBanner, 1);
    }

    public long dirtyFlags;

    public ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root, LinearLayout bannerLayout,
                                     ConstraintLayout rootLayout) {
        super(bindingComponent, root, bannerLayout, rootLayout);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // The lock matters because Java does not guarantee that a plain long write is atomic, and
        // invalidateAll can be called on a different thread from the pass.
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
