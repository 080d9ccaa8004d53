/*
 * Concrete history type dialog binding that maps its six views from the inflated tree in a single
 * pass, casts them into the parent's fields and registers itself on the root. A dirty flag then
 * tracks whether a rebind is pending, and with no variables a pass only clears it.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;

public class DialogChooseTypeTimeHistoryBindingImpl extends DialogChooseTypeTimeHistoryBinding  {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The daily views take slots 1 to 3 (layout, icon, text) and the weekly views take slots 4
        // to 6 in the same order.
        sViewsWithIds.put(R.id.linearDailySteps, 1);
        sViewsWithIds.put(R.id.imgTypeHistoryDaily, 2);
        sViewsWithIds.put(R.id.txtTypeHistoryDaily, 3);
        sViewsWithIds.put(R.id.linearWeeklySteps, 4);
        sViewsWithIds.put(R.id.imgTypeHistoryWeekly, 5);
        sViewsWithIds.put(R.id.txtTypeHistoryWeekly, 6);
    }

    /**
     * Every bit is set at the start, so a pass is reported pending before the constructor's
     * invalidateAll narrows the flag to bit 0.
     */
    public long dirtyFlags = -1L;

    public DialogChooseTypeTimeHistoryBindingImpl(View root) {
        // Seven slots: the root plus six ids.
        this(root, ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds));
    }

    // views holds the mapped views of the layout, indexed as in sViewsWithIds
    private DialogChooseTypeTimeHistoryBindingImpl(View root, Object[] views) {
        // For example, views[2] is imgTypeHistoryDaily and becomes dailyIcon, while views[5]
        // becomes weeklyIcon. The parent takes the icons first, then the layouts, then the texts.
        super(null, root, (AppCompatImageView) views[2], (AppCompatImageView) views[5], (LinearLayout) views[1],
                (LinearLayout) views[4], (TextView) views[3], (TextView) views[6]);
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
