/*
 * Concrete binding for the rewarded-ad request dialog layout. With no variables, its state is one
 * dirty bit in mDirtyFlags guarded by the lock on this. invalidateAll sets the bit and requests a
 * rebind, hasPendingBindings reports it, and executeBindings clears it without touching any view.
 * A static table pairs ten view ids with indexes 1 to 10.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView;

import androidx.databinding.DataBindingComponent;

public class FragmentRequestRewardedAdDialogBindingImpl extends FragmentRequestRewardedAdDialogBinding  {

    /**
     * Filled once at class load with ten distinct ids, and imgClose takes index 10.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgBackground, 1);
        sViewsWithIds.put(R.id.guidelineVertical, 2);
        sViewsWithIds.put(R.id.guidelineHorizontalStart, 3);
        sViewsWithIds.put(R.id.guidelineHorizontalEnd, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.tvSubTitle, 6);
        sViewsWithIds.put(R.id.btnLater, 7);
        sViewsWithIds.put(R.id.btnConfirm, 8);
        sViewsWithIds.put(R.id.labelWatchAds, 9);
        sViewsWithIds.put(R.id.imgClose, 10);
    }

    public FragmentRequestRewardedAdDialogBindingImpl(DataBindingComponent bindingComponent, View root,
            GilRoyW700TextView confirmText, GilRoyW700TextView laterText, AppCompatImageView closeImage) {
        super(bindingComponent, root, confirmText, laterText, closeImage);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the only dirty bit under the lock, before the rebind request below.
                mDirtyFlags = 0x1L;
        }
        // Called after leaving the synchronized block, so the monitor is not held while the rebind
        // is requested.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True for any nonzero value. In this class that means the 0x1 from invalidateAll has
            // not yet been cleared.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Every variable id is reported as handled and its value is dropped.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes never make this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clears the bit without reading it. After invalidateAll sets 0x1, this resets it to
            // 0, and hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
