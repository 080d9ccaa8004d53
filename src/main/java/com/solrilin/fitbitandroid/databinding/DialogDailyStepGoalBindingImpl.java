/*
 * Concrete step goal dialog binding that finds the input and OK views in one pass over the view
 * tree, passes them to the parent and keeps a dirty flag for pending rebinds. It has no bindable
 * variables, so a pass only resets the flag.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;

public class DialogDailyStepGoalBindingImpl extends DialogDailyStepGoalBinding  {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The input takes slot 1 and OK takes slot 2; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.edtDialogDailyStepGoalInput, 1);
        sViewsWithIds.put(R.id.txtDialogDailyStepGoalOk, 2);
    }

    public long dirtyFlags = -1L;

    public DialogDailyStepGoalBindingImpl(View root) {
        // Three slots: the root plus two ids.
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }

    // views holds the mapped views of the layout, indexed as in sViewsWithIds
    private DialogDailyStepGoalBindingImpl(View root, Object[] views) {
        super(null, root, (EditText) views[1], (TextView) views[2]);
        ((LinearLayout) views[0]).setTag(null);
        setRootTag(root);
        // Raises bit 0 and requests the first binding pass right after construction.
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
        // Accepts any id without storing the value, so the view model reaches this binding only
        // through setViewModel.
        return true;
    }
}
