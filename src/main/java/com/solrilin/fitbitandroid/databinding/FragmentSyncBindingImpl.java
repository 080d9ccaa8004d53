/*
 * Concrete binding for fragment_sync, whose only tracked state is the included view_login_later
 * binding. The static block tells the framework which include sits where and which views have IDs,
 * and the constructor registers the include as contained. Invalidation, pending-state checks and
 * execution all pass through to the include, so a rebind here also refreshes the nested layout.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentSyncBindingImpl extends FragmentSyncBinding  {

    /**
     * Only row 0 of this include table is filled in the static block below.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(24);
    public static final SparseIntArray sViewsWithIds;
    // dirty flag
    public long mDirtyFlags;

    static {
        // These three arrays line up by position: the view_login_later include goes to bindings
        // slot 1 and uses that layout ID.
        String[] layouts = {"view_login_later"};
        int[] indexes = {1};
        int[] layoutIds = {R.layout.view_login_later};
        ((String[][]) sIncludes.layouts)[0] = layouts;
        ((int[][]) sIncludes.indexes)[0] = indexes;
        ((int[][]) sIncludes.layoutIds)[0] = layoutIds;
        // Views that have IDs but no expressions get slots 2 to 8 so that view mapping can find
        // them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLogin, 2);
        sViewsWithIds.put(R.id.txtSyncTitle, 3);
        sViewsWithIds.put(R.id.appCompatImageView3, 4);
        sViewsWithIds.put(R.id.appCompatImageView2, 5);
        sViewsWithIds.put(R.id.appCompatImageView4, 6);
        sViewsWithIds.put(R.id.txtSyncToGoogleFit, 7);
        sViewsWithIds.put(R.id.adView, 8);
    }

    public FragmentSyncBindingImpl(DataBindingComponent bindingComponent, View root, LinearLayout syncLayout,
            ConstraintLayout loginLayout, ViewLoginLaterBinding viewLoginLater, GilRoyW600TextView txtSyncTitle) {
        super(bindingComponent, root, syncLayout, loginLayout, viewLoginLater, txtSyncTitle);
        // The include's binding reports its changes to this one.
        setContainedBinding(viewLoginLater);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation; bit 0x1 is set by onFieldChange when the
                // include reports a change.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, so a full rebind also redoes its views.
        viewLoginLater.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside this binding's lock, because the include guards its own flags.
        if (viewLoginLater.hasPendingBindings()) {
            return true;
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
        // Local field 0 is the include. Only field ID 0 sets bit 0x1; any other field ID returns
        // false, so no rebind follows.
        if (localFieldId == 0) {
            ViewLoginLaterBinding viewLoginLater = (ViewLoginLaterBinding) object;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Both bits are cleared here, since this binding has no views of its own to update and
            // only the include needs to run.
            mDirtyFlags = 0;
        }
        // run the pending bindings of the included layout, unless it is already executing
        // A rebind is queued instead of re-entering an include that is already executing.
        executeBindingsOn(this.viewLoginLater);
    }
}
