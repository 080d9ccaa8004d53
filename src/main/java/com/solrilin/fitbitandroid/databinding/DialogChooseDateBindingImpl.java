/*
 * Concrete date dialog binding that finds its three text views in one pass over the view tree and
 * passes them to the parent in the parent's constructor order. After that its only state is a
 * dirty flag: invalidateAll raises it and requests a rebind, and executeBindings lowers it.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView;

public class DialogChooseDateBindingImpl extends DialogChooseDateBinding  {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers decide which view lands in which field: start is 1, end is 2 and OK
        // is 3.
        sViewsWithIds.put(R.id.txtChooseDateStart, 1);
        sViewsWithIds.put(R.id.txtChooseDateEnd, 2);
        sViewsWithIds.put(R.id.txtChooseDateOK, 3);
    }

    public long dirtyFlags = -1L;

    public DialogChooseDateBindingImpl(View root) {
        // An array of size 4 covers the root in slot 0 plus the three ids.
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }

    // views holds the mapped views of the layout, indexed as in sViewsWithIds
    private DialogChooseDateBindingImpl(View root, Object[] views) {
        // For example, views[2], the txtChooseDateEnd view, becomes endDateText, and views[1]
        // becomes startDateText; swapping the indices would swap the fields.
        super(null, root, (GilRoyW700TextView) views[2], (GilRoyW400TextView) views[3],
                (GilRoyW700TextView) views[1]);
        ((LinearLayout) views[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
            return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
