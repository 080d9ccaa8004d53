/*
 * Concrete binding for the weight-update dialog. The constructor collects four tagged views plus
 * the root into a five-slot array and passes the typed views to the base class. It then tags the
 * root with this binding and requests a first rebind. A long of dirty flags, read and written
 * under the instance lock, is the only state. invalidateAll sets it to 1, executeBindings resets
 * it to 0, and hasPendingBindings treats any nonzero value as pending.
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

public class DialogUpdateWeightBindingImpl extends DialogUpdateWeightBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4 go to these ids because slot 0 holds the root, giving the size 5 passed to
    // mapBindings.
    sViewsWithIds.put(R.id.txtWeightUpdateTitle, 1);
    sViewsWithIds.put(R.id.txtWeightUpdateCurrent, 2);
    sViewsWithIds.put(R.id.rulerWeightUpdate, 3);
    sViewsWithIds.put(R.id.txtDialogWeightUpdateOk, 4);
  }

  /**
   * The initial -1 is overwritten with 1 by invalidateAll during construction.
   */
  public long mDirtyFlags = -1L;

  public DialogUpdateWeightBindingImpl(View view) {
    this(view, ViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds));
  }

  private DialogUpdateWeightBindingImpl(View view, Object[] bindings) {
    // The ruler comes from slot 3 and the title from slot 1, so the argument order differs from
    // the map order.
    super(null, view, (RuleView) bindings[3], (GilRoyW400TextView) bindings[4],
        (GilRoyW700TextView) bindings[2], (GilRoyW400TextView) bindings[1]);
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
    return true;
  }
}
