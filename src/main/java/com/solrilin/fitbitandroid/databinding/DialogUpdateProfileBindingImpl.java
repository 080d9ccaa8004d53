/*
 * Concrete binding for the profile-update dialog. The constructor maps six tagged views plus the
 * root into a seven-slot array and feeds the typed views to the base class. It then marks
 * everything dirty and requests a rebind. The dirty flag long is the only state, read and written
 * under the instance lock. Because the layout has no variables, executeBindings merely resets it.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400RadioButton;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;

public class DialogUpdateProfileBindingImpl extends DialogUpdateProfileBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root, so these ids fill slots 1 to 6, matching the 7 passed to mapBindings.
    sViewsWithIds.put(R.id.rGUpdateProfileGender, 1);
    sViewsWithIds.put(R.id.radio_male, 2);
    sViewsWithIds.put(R.id.radio_female, 3);
    sViewsWithIds.put(R.id.radio_other, 4);
    sViewsWithIds.put(R.id.pickerUpdateProfileBirthDay, 5);
    sViewsWithIds.put(R.id.btnOkUpdateProfile, 6);
  }

  public long mDirtyFlags = -1L;

  public DialogUpdateProfileBindingImpl(View view) {
    this(view, ViewDataBinding.mapBindings(null, view, 7, null, sViewsWithIds));
  }

  private DialogUpdateProfileBindingImpl(View view, Object[] bindings) {
    // The female button is slot 3 and the male button slot 2, so the casts do not follow the order
    // of the map entries. Slot 0 is the root LinearLayout, whose mapping tag is cleared before the
    // root is tagged with this binding.
    super(null, view, (GilRoyW400TextView) bindings[6], (DatePicker) bindings[5], (RadioGroup) bindings[1],
        (GilRoyW400RadioButton) bindings[3], (GilRoyW400RadioButton) bindings[2],
        (GilRoyW400RadioButton) bindings[4]);
    ((LinearLayout) bindings[0]).setTag(null);
    this.setRootTag(view);
    this.invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // Zero means nothing is pending; any other value, such as the 1 left by invalidateAll,
      // reports pending work.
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
