/*
 * Concrete sleep goal dialog binding that maps the dialog's views in one pass, wraps the included
 * number picker in its own binding and passes that binding and the OK text to the parent. After
 * construction it keeps only a dirty flag for pending rebinds.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;

public class DialogSleepGoalBindingImpl extends DialogSleepGoalBinding  {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is held by a second LinearLayout whose tag is cleared below, so the ids start at
        // 2: the picker include at 2 and OK at 3.
        sViewsWithIds.put(R.id.layoutNumberPicker, 2);
        sViewsWithIds.put(R.id.txtDialogSleepGoalOk, 3);
    }

    public long dirtyFlags = -1L;

    public DialogSleepGoalBindingImpl(View root) {
        // Four slots: two LinearLayouts in 0 and 1, then the include, then the OK view.
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }

    // views holds the mapped views of the layout, indexed as in sViewsWithIds
    private DialogSleepGoalBindingImpl(View root, Object[] views) {
        // If slot 2 is empty, the picker field becomes null instead of bind being called on a null
        // view.
        super(null, root, views[2] != null ? LayoutNumberPickerBinding.bind((View) views[2]) : null,
                (GilRoyW400TextView) views[3]);
        ((LinearLayout) views[0]).setTag(null);
        ((LinearLayout) views[1]).setTag(null);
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
