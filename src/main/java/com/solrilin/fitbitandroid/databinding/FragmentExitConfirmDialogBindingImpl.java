/*
 * Concrete binding for the exit-confirm dialog. It receives its views directly through the
 * constructor and passes them to the base class. A single dirty-flag word, guarded by this
 * object's lock, records whether a rebind is pending; invalidateAll sets it and requests a rebind,
 * and executeBindings clears it.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView;

import androidx.databinding.DataBindingComponent;

public class FragmentExitConfirmDialogBindingImpl extends FragmentExitConfirmDialogBinding  {

    /**
     * Maps four view ids to slots 1 to 4 of a bindings array, in the form used by mapBindings.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.exitTitle, 1);
        viewIdMap.put(R.id.frameAds, 2);
        viewIdMap.put(R.id.btnCancel, 3);
        viewIdMap.put(R.id.btnExit, 4);
    }

    /**
     * Starts at 0 because this constructor never calls invalidateAll, so hasPendingBindings stays
     * false until invalidateAll is first called.
     */
    public long mDirtyFlags;

    public FragmentExitConfirmDialogBindingImpl(DataBindingComponent bindingComponent, View root,
            GilRoyW700TextView cancelButton, GilRoyW700TextView titleText, FrameLayout adsFrame) {
        // Views are forwarded unchanged; the constructor looks nothing up and sets no root tag.
        super(bindingComponent, root, cancelButton, titleText, adsFrame);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only the flags are cleared, as no view here takes its value from a variable.
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock that invalidateAll and executeBindings also hold when they
            // write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // A single bit is enough to mark a full rebind, since no other flag exists.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can ever make the binding dirty.
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing the value.
        return true;
    }
}
