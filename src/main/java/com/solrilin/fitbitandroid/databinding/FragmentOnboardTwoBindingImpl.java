/*
 * Concrete binding for the second onboarding page, with no variables and a single dirty bit in
 * mDirtyFlags as its only state, guarded by the lock on this. invalidateAll sets the bit and
 * requests a rebind, hasPendingBindings reports it, and executeBindings clears it without updating
 * any view. A static table pairs six view ids with indexes 1 to 6, using the same ids as the first
 * page.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView;
import com.solrilin.fitbitandroid.customViews.IndicatorView;

import androidx.databinding.DataBindingComponent;

public class FragmentOnboardTwoBindingImpl extends FragmentOnboardTwoBinding  {

    /**
     * Built once at class load, with each id mapped to a distinct index.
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

    public FragmentOnboardTwoBindingImpl(DataBindingComponent bindingComponent, View root,
            IndicatorView indicatorView, FrameLayout nativeAdsContainer, GilRoyW700TextView nextText) {
        super(bindingComponent, root, indicatorView, nativeAdsContainer, nextText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Marks the binding dirty with the one bit this class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag value means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id, since no variables are declared.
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
            // Only resets the flags. For example, 0x1 becomes 0 and hasPendingBindings then
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
