/*
 * Concrete binding for fragment_setting, which has no variables or expressions, so its bind cycle
 * only tracks and clears a single dirty bit. invalidateAll marks the bit and asks for a rebind,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.solrilin.fitbitandroid.R;

import androidx.databinding.DataBindingComponent;

public class FragmentSettingBindingImpl extends FragmentSettingBinding  {

    /**
     * Maps view IDs to their slots in the bindings array: the premium image goes to slot 1 and the
     * list to slot 2.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flag
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.imgSettingPremium, 1);
        sViewsWithIds.put(R.id.rvSetting, 2);
    }

    public FragmentSettingBindingImpl(DataBindingComponent bindingComponent, View root,
            AppCompatImageView imgSettingPremium, RecyclerView rvSetting) {
        super(bindingComponent, root, imgSettingPremium, rvSetting);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, so plain assignment is enough because there is no
                // other bit to keep.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until the next executeBindings.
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
            // There is nothing to apply, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
