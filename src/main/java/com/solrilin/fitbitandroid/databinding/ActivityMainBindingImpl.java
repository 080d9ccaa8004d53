/*
 * Implements the activity_main binding with a single dirty flag and no variables or observed
 * fields. invalidateAll sets the flag to 1 under the object's lock and asks the base class for a
 * rebind. executeBindings resets it to 0, and hasPendingBindings reports whether it is non-zero.
 * With nothing to bind, a rebind only clears the flag.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView;

import androidx.databinding.DataBindingComponent;

public class ActivityMainBindingImpl extends ActivityMainBinding{

  // View ids mapped to their index in the bindings array.
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts at 0 because no constructor sets it, so hasPendingBindings stays false until
   * invalidateAll is first called.
   */
  public long mDirtyFlags;

  static {
    sViewsWithIds.put(R.id.vpMain, 1);
    sViewsWithIds.put(R.id.layoutLuckyBox, 2);
    sViewsWithIds.put(R.id.txtCountdownGift, 3);
    sViewsWithIds.put(R.id.imgDSLucky, 4);
    sViewsWithIds.put(R.id.bottomNavigation, 5);
  }

  /**
   * The views arrive already found and go straight to the superclass, and no rebind is requested
   * here.
   */
  public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View view, BottomNavigationView bottomNavigation, AppCompatImageView imgDSLucky, FrameLayout layoutLuckyBox, RelativeLayout rootLayout, GilRoyW600TextView txtCountdownGift, ViewPager2 viewPager) {
    super(bindingComponent, view, bottomNavigation, imgDSLucky, layoutLuckyBox, rootLayout, txtCountdownGift, viewPager);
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
    // The flag is set before requestRebind, and the call stays outside the lock, so the scheduled
    // rebind sees the pending flag without this thread still holding the monitor.
    requestRebind();
  }
}
