/*
 * Concrete binding for the first onboarding page with no variables. Its only state is the dirty
 * bit in mDirtyFlags, read and written under the lock on this. invalidateAll sets the bit and then
 * requests a rebind, hasPendingBindings reports it, and executeBindings clears it without touching
 * any view. A static table pairs six view ids with indexes 1 to 6.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView;
import com.solrilin.fitbitandroid.customViews.IndicatorView;

import androidx.databinding.DataBindingComponent;

public class FragmentOnboardOneBindingImpl extends FragmentOnboardOneBinding  {

    /**
     * Holds six distinct ids and is filled once when the class loads.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.guildCenter, 2);
        sViewsWithIds.put(R.id.txtContent, 3);
        sViewsWithIds.put(R.id.txtNext, 4);
        sViewsWithIds.put(R.id.indicatorView, 5);
        sViewsWithIds.put(R.id.nativeAdsContainer, 6);
    }

    public FragmentOnboardOneBindingImpl(DataBindingComponent bindingComponent, View root,
            IndicatorView indicatorView, FrameLayout nativeAdsContainer, GilRoyW700TextView nextText) {
        super(bindingComponent, root, indicatorView, nativeAdsContainer, nextText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single dirty bit this class ever writes.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending. This class writes only 0x1 and 0, so here that
            // means invalidateAll ran and executeBindings has not yet cleared it.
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
        // No fields are observed, so every field change is reported as not affecting the binding.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resets the flags without reading them, because there is no view update to derive
            // from the bits.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
