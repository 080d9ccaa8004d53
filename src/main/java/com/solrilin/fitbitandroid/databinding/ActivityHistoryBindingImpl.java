package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.solrilin.fitbitandroid.R;

import androidx.databinding.DataBindingComponent;

public class ActivityHistoryBindingImpl extends ActivityHistoryBinding {

  // View ids mapped to their index in the bindings array.
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * This starts at 0, and the constructor here never calls m(). So j() reports nothing pending
   * until m() is first called.
   */
  public long mDirtyFlags;

  static {
    sViewsWithIds.put(R.id.vpHistory, 1);
    sViewsWithIds.put(R.id.tlHistory, 2);
  }

  /**
   * This only passes the views through. No code in this class reads the id map above.
   */
  public ActivityHistoryBindingImpl(DataBindingComponent bindingComponent, View view, RelativeLayout rootLayout, TabLayout tabLayout, ViewPager2 viewPager) {
    super(bindingComponent, view, rootLayout, tabLayout, viewPager);
  }

  // Field changes never require a rebind here.
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // Clears the dirty flag.
  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
    }
  }

  // Reports whether a rebind is pending.
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  // Accepts any variable.
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return true;
  }

  // Marks the binding dirty and requests a rebind.
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    }
    // s() is called after the lock is released, so the lock is never held while s() runs.
    requestRebind();
  }
}
