/*
 * Concrete binding for the third onboarding page. It declares no variables, so all it keeps is a
 * dirty bit in mDirtyFlags guarded by the lock on this. invalidateAll sets the bit and asks for a
 * rebind, hasPendingBindings reads it, and executeBindings clears it. Six view ids are paired with
 * indexes 1 to 6 in a static table, and unlike the first two pages, index 3 belongs to
 * linearContent.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView;
import com.solrilin.fitbitandroid.customViews.IndicatorView;

import androidx.databinding.DataBindingComponent;

public class FragmentOnboardThreeBindingImpl extends FragmentOnboardThreeBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.guildCenter, 2);
        sViewsWithIds.put(R.id.linearContent, 3);
        sViewsWithIds.put(R.id.txtNext, 4);
        sViewsWithIds.put(R.id.indicatorView, 5);
        sViewsWithIds.put(R.id.nativeAdsContainer, 6);
    }

    public FragmentOnboardThreeBindingImpl(DataBindingComponent bindingComponent, View root,
            IndicatorView indicatorView, FrameLayout nativeAdsContainer, GilRoyW700TextView nextText) {
        super(bindingComponent, root, indicatorView, nativeAdsContainer, nextText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Written under the lock, so readers in hasPendingBindings see either 0 or 0x1 and
                // never a half-written long.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock so the rebind request does not run while this monitor is held.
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
        // Accepts any variable id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can make the binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clears the pending state. For example, the 0x1 set by invalidateAll drops to 0 here,
            // and hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
