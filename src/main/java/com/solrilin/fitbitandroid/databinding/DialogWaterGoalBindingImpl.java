/*
 * Concrete binding for the water-goal dialog. The constructor maps two tagged views and the root
 * into a three-slot array, passes the input and OK views up, and schedules a first rebind. A dirty
 * flag long, guarded by the instance lock, tracks pending work. executeBindings just clears it,
 * since no views are bound to data.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;

public class DialogWaterGoalBindingImpl extends DialogWaterGoalBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 and 2; slot 0 is the root, hence the size 3 passed to mapBindings.
    sViewsWithIds.put(R.id.edtDialogWaterGoalInput, 1);
    sViewsWithIds.put(R.id.txtDialogWaterGoalOk, 2);
  }

  public long mDirtyFlags = -1L;

  public DialogWaterGoalBindingImpl(View view) {
    this(view, ViewDataBinding.mapBindings(null, view, 3, null, sViewsWithIds));
  }

  private DialogWaterGoalBindingImpl(View view, Object[] bindings) {
    super(null, view, (EditText) bindings[1], (GilRoyW400TextView) bindings[2]);
    ((LinearLayout) bindings[0]).setTag(null);
    this.setRootTag(view);
    this.invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // After construction the flags hold 1, so this stays true until executeBindings runs.
      if (this.mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    }
    this.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int idx_a, Object value, int idx_b) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object value) {
    // Returns true for any variable id and ignores the value, since no variable is stored.
    return true;
  }
}
