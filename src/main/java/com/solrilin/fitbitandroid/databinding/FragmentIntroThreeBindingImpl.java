/*
 * Adds the rebinding hooks to FragmentIntroThreeBinding using a single flag that is read and
 * written under the instance monitor. invalidateAll raises it to 1 and requests a rebind,
 * hasPendingBindings reports true while it is nonzero, and executeBindings drops it back to 0
 * without changing any view.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.solrilin.fitbitandroid.R;

public class FragmentIntroThreeBindingImpl extends FragmentIntroThreeBinding {

  /**
   * Three entries: guideline maps to 1, imgIntroThreeIcon to 2 and gilRoyW600TextView to 3. None
   * of these is a field of the base class.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags;

  static {
    sViewsWithIds.put(R.id.guideline, 1);
    sViewsWithIds.put(R.id.imgIntroThreeIcon, 2);
    sViewsWithIds.put(R.id.gilRoyW600TextView, 3);
  }

  /**
   * Forwards its arguments unchanged.
   */
  public FragmentIntroThreeBindingImpl(View root, int localFieldCount, Object bindingComponent) {
    super(root, localFieldCount, bindingComponent);
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // The flag reset is all the binding pass does.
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
    // Scheduled after the lock is released.
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Returns true for any id without storing the value.
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
