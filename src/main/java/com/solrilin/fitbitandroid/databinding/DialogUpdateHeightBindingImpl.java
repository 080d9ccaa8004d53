/*
 * Concrete binding for the height-update dialog. The constructor gathers the tagged views of an
 * inflated layout into an array and passes the typed views to the base class. It then tags the
 * root with this binding and schedules a first rebind. A long of dirty flags, read and written
 * under the instance lock, is the only state. Since there are no variables or observable fields,
 * executing bindings only clears that flag.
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

public class DialogUpdateHeightBindingImpl extends DialogUpdateHeightBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 of the bindings array holds the root, so these four ids take slots 1 to 4 and
    // mapBindings is asked for 5 slots.
    sViewsWithIds.put(R.id.txtHeightUpdateTitle, 1);
    sViewsWithIds.put(R.id.txtHeightUpdateCurrent, 2);
    sViewsWithIds.put(R.id.rulerHeightUpdate, 3);
    sViewsWithIds.put(R.id.txtDialogHeightUpdateOk, 4);
  }

  /**
   * The initial -1 never lasts: the constructor's call to invalidateAll replaces it with 1.
   */
  public long mDirtyFlags = -1L;

  public DialogUpdateHeightBindingImpl(View view) {
    this(view, ViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds));
  }

  private DialogUpdateHeightBindingImpl(View view, Object[] bindings) {
    // Slots follow the map, not the parameter order: the ruler comes from slot 3 and the title
    // from slot 1.
    super(null, view, (RuleView) bindings[3], (GilRoyW400TextView) bindings[4],
        (GilRoyW700TextView) bindings[2], (GilRoyW400TextView) bindings[1]);
    ((LinearLayout) bindings[0]).setTag(null);
    this.setRootTag(view);
    this.invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // After construction the flags hold 1, so this reports pending work until executeBindings
      // resets them to 0.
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
