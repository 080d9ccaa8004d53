/*
 * Implements the login-later binding with no variables and no observed fields. A single dirty-flag
 * value records whether a rebind is pending. invalidateAll sets the flag and requests a rebind,
 * and executeBindings clears it without updating any view.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.solrilin.fitbitandroid.R;

import androidx.databinding.DataBindingComponent;

public class ViewLoginLaterBindingImpl extends ViewLoginLaterBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Records btnLoginFitbit under index 1; it is the only id in the table.
        sViewsWithIds.put(R.id.btnLoginFitbit, 1);
    }

    public ViewLoginLaterBindingImpl(DataBindingComponent bindingComponent, View root, AppCompatButton loginLaterButton) {
        super(bindingComponent, root, loginLaterButton);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The flag is written under the object's lock, the same lock hasPendingBindings
                // and executeBindings hold when they read or clear it.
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
                // Returns true for every id and stores nothing.
                return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change notice never triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
