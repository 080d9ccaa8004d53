/*
 * Concrete binding for the direct-store layout that declares no variables, so its whole
 * data-binding state is one dirty bit in mDirtyFlags, read and written under the lock on this.
 * invalidateAll sets the bit and asks for a rebind, hasPendingBindings reports whether it is set,
 * and executeBindings clears it without touching any view. setVariable and onFieldChange accept
 * every call and never cause an update. A static table pairs nine layout view ids with indexes 1
 * to 9.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView;

import androidx.databinding.DataBindingComponent;

public class FragmentOnboardDirectStoreTwoBindingImpl extends FragmentOnboardDirectStoreTwoBinding  {

    /**
     * Filled once in the static initializer when the class loads, with each id appearing exactly
     * once.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtOnboardDirectStoreTwoTitle, 1);
        sViewsWithIds.put(R.id.imgOnboardDirectStoreTwoTerms, 2);
        sViewsWithIds.put(R.id.imgOnboardDirectStoreTwoHeader, 3);
        sViewsWithIds.put(R.id.rvDirectStoreOnboardTwoBenefit, 4);
        sViewsWithIds.put(R.id.rvDirectStoreOnboardTwo, 5);
        sViewsWithIds.put(R.id.txtDirectStoreOnboardTwoFree, 6);
        sViewsWithIds.put(R.id.linearDirectStoreOnboardTwoContinue, 7);
        sViewsWithIds.put(R.id.txtDirectStoreOnBoardTwoContinue, 8);
        sViewsWithIds.put(R.id.adsContainer, 9);
    }

    public FragmentOnboardDirectStoreTwoBindingImpl(DataBindingComponent bindingComponent, View root,
            AppCompatImageView headerImage, RecyclerView benefitList, RecyclerView directStoreList,
            GilRoyW600TextView freeText, RippleView continueButton) {
        super(bindingComponent, root, headerImage, benefitList, directStoreList, freeText, continueButton);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever written here. The write happens under the lock on this so
                // hasPendingBindings and executeBindings see a consistent value.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the rebind request never runs while this binding's
        // monitor is held.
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
        // With no variables declared, every id and value is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so a change never marks the binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clears the flags without reading them, since there is nothing to push to views.
            // Example: after invalidateAll the flags are 0x1 and hasPendingBindings returns true,
            // and once this runs they are 0 and it returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
