/*
 * Concrete profile binding with no variables. Its only state is a dirty flag: invalidateAll raises
 * it before requesting a rebind, executeBindings clears it, and hasPendingBindings reads it in
 * between.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

public class ActivityProfileBindingImpl extends ActivityProfileBinding  {

    public long dirtyFlags;

    public ActivityProfileBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout rootLayout) {
        super(bindingComponent, root, rootLayout);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to push into views, so a pass only resets the flag.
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
        // Returns true for any id, so setting a variable reports success even though nothing is
        // stored.
        return true;
    }
}
