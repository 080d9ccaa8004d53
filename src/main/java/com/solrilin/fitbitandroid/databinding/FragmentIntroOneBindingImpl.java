/*
 * Provides the rebinding hooks for FragmentIntroOneBinding, a layout with nothing to bind, around
 * one flag word guarded by the instance monitor. invalidateAll sets the flag to 1 and requests a
 * rebind, hasPendingBindings reports any nonzero value, and executeBindings clears it.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.solrilin.fitbitandroid.R;

public class FragmentIntroOneBindingImpl extends FragmentIntroOneBinding {

  /**
   * Holds two entries: guideline1 maps to 1 and imgIntroOneIcon maps to 2.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags;

  static {
    sViewsWithIds.put(R.id.guideline1, 1);
    sViewsWithIds.put(R.id.imgIntroOneIcon, 2);
  }

  /**
   * Passes all three arguments through in the same order.
   */
  public FragmentIntroOneBindingImpl(View root, int localFieldCount, Object bindingComponent) {
    super(root, localFieldCount, bindingComponent);
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // Only the flag is cleared, because there is no value to push into a view.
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
    // Runs outside the lock, after the flag is already set.
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, so no change ever marks this binding dirty.
    return false;
  }
}
