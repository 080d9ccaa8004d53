/*
 * Concrete binding for the unit-settings dialog. The constructor collects seven tagged views and
 * the root into an eight-slot array, hands the typed views to the base class and schedules a
 * rebind. A dirty flag long, guarded by the instance lock, is set by invalidateAll, cleared by
 * executeBindings and read by hasPendingBindings. With no variables or observable fields, a rebind
 * touches no views.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400RadioButton;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;

public class DialogUpdateUnitBindingImpl extends DialogUpdateUnitBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Ids get slots 1 to 7, leaving slot 0 for the root; for example, the weight group is slot 4
    // and the OK text is slot 7.
    sViewsWithIds.put(R.id.rGUpdateUnitHeight, 1);
    sViewsWithIds.put(R.id.rdHeightCm, 2);
    sViewsWithIds.put(R.id.rdHeightInch, 3);
    sViewsWithIds.put(R.id.rGUpdateUnitWeight, 4);
    sViewsWithIds.put(R.id.rdWeightKg, 5);
    sViewsWithIds.put(R.id.rdWeightPound, 6);
    sViewsWithIds.put(R.id.btnOkUpdateProfile, 7);
  }

  public long mDirtyFlags = -1L;

  public DialogUpdateUnitBindingImpl(View view) {
    this(view, ViewDataBinding.mapBindings(null, view, 8, null, sViewsWithIds));
  }

  private DialogUpdateUnitBindingImpl(View view, Object[] bindings) {
    // The OK text is the first argument but comes from the last slot, 7, while the two groups come
    // from slots 1 and 4.
    super(null, view, (GilRoyW400TextView) bindings[7], (RadioGroup) bindings[1], (RadioGroup) bindings[4],
        (GilRoyW400RadioButton) bindings[2], (GilRoyW400RadioButton) bindings[3],
        (GilRoyW400RadioButton) bindings[5], (GilRoyW400RadioButton) bindings[6]);
    ((LinearLayout) bindings[0]).setTag(null);
    this.setRootTag(view);
    this.invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // The constructor leaves the flags at 1, so this returns true until executeBindings sets
      // them to 0.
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
    return true;
  }
}
