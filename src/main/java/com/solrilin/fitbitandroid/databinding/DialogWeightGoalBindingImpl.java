/*
 * Concrete binding for the weight-goal dialog. The constructor places three tagged views and the
 * root into a four-slot array, passes the ruler, OK text and current text to the base class, and
 * requests a first rebind. The dirty flag long, locked on the instance, is the only state.
 * executeBindings clears it without touching any view.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView;
import com.solrilin.fitbitandroid.customViews.RuleView;

public class DialogWeightGoalBindingImpl extends DialogWeightGoalBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root, so these ids take slots 1 to 3 and mapBindings gets 4.
    sViewsWithIds.put(R.id.txtWeightGoalChangeCurrent, 1);
    sViewsWithIds.put(R.id.rulerWeightGoal, 2);
    sViewsWithIds.put(R.id.txtDialogWeightGoalOk, 3);
  }

  public long mDirtyFlags = -1L;

  public DialogWeightGoalBindingImpl(View view) {
    this(view, ViewDataBinding.mapBindings(null, view, 4, null, sViewsWithIds));
  }

  private DialogWeightGoalBindingImpl(View view, Object[] bindings) {
    // The ruler is slot 2, the OK text slot 3 and the current text slot 1, reordered to match the
    // base constructor.
    super(null, view, (RuleView) bindings[2], (GilRoyW400TextView) bindings[3],
        (GilRoyW700TextView) bindings[1]);
    ((LinearLayout) bindings[0]).setTag(null);
    this.setRootTag(view);
    this.invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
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
    // Returns true for any variable id without storing the value, so a setVariable call changes
    // nothing here.
    return true;
  }
}
