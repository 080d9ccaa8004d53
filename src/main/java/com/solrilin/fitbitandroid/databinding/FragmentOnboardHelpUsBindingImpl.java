/*
 * Concrete binding for the help-us layout with no variables, so its state is one dirty bit guarded
 * by the lock on this. invalidateAll sets the bit and requests a rebind, hasPendingBindings tests
 * it, and executeBindings clears it without updating any view. A static table pairs five view ids
 * with indexes 1 to 5.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW500TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView;

import androidx.databinding.DataBindingComponent;

public class FragmentOnboardHelpUsBindingImpl extends FragmentOnboardHelpUsBinding  {

    /**
     * Built once at class load, with five distinct ids mapped to 1 through 5.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgIntroThreeIcon, 1);
        sViewsWithIds.put(R.id.txt_ob_title, 2);
        sViewsWithIds.put(R.id.txt_ob_content, 3);
        sViewsWithIds.put(R.id.imgClose, 4);
        sViewsWithIds.put(R.id.txtOnBoardingContinue, 5);
    }

    public FragmentOnboardHelpUsBindingImpl(DataBindingComponent bindingComponent, View root,
            AppCompatImageView closeImage, GilRoyW500TextView contentText, GilRoyW600TextView titleText) {
        super(bindingComponent, root, closeImage, contentText, titleText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Set inside the lock so a concurrent executeBindings cannot interleave with the
                // write.
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock, after the dirty bit is already visible to hasPendingBindings.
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
        // Every variable id is accepted and its value ignored, since the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can require a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing needs binding, so this only resets the flags. The 0x1 set by invalidateAll
            // becomes 0, and hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
