/*
 * Supplies the rebinding hooks for FragmentIntroHelpUsBinding around one flag, mDirtyFlags, which
 * is only touched under the instance monitor. invalidateAll sets it to 1 and requests a rebind,
 * hasPendingBindings treats any nonzero value as pending, and executeBindings resets it to 0
 * without updating any view.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView;

import androidx.databinding.DataBindingComponent;

public class FragmentIntroHelpUsBindingImpl extends FragmentIntroHelpUsBinding {

  /**
   * Numbers the layout's view ids from 1 to 5. These include guideline, txt_ob_content and
   * imgClose, which have no field in the base class.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags;

  static {
    sViewsWithIds.put(R.id.guideline, 1);
    sViewsWithIds.put(R.id.imgIntroThreeIcon, 2);
    sViewsWithIds.put(R.id.txt_ob_title, 3);
    sViewsWithIds.put(R.id.txt_ob_content, 4);
    sViewsWithIds.put(R.id.imgClose, 5);
  }

  public FragmentIntroHelpUsBindingImpl(DataBindingComponent bindingComponent, View root,
      AppCompatImageView imgIntroThreeIcon, GilRoyW600TextView txtObTitle) {
    super(bindingComponent, root, imgIntroThreeIcon, txtObTitle);
  }

  @Override
  public final void executeBindings() {
    // Resetting the flag is the whole binding pass. After it, hasPendingBindings returns false
    // until invalidateAll runs again.
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    // Requested only after the lock is released.
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Accepts any variable id and does not keep the value.
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // False for every change, because the base passes a count of 0 observable fields.
    return false;
  }
}
