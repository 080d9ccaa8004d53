/*
 * Completes FragmentHistoryWeightBinding with rebinding hooks for a layout that has no variables
 * or bound expressions. All state is one flag word, mDirtyFlags, read and written under the
 * instance's monitor. invalidateAll sets it to 1 and requests a rebind, hasPendingBindings reports
 * any nonzero value, and executeBindings clears it without touching a view. For example, after
 * invalidateAll, hasPendingBindings returns true, and after the next executeBindings it returns
 * false.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView;
import com.solrilin.fitbitandroid.customViews.RuleView;
import com.solrilin.fitbitandroid.customViews.chart.weekly.CustomBarChartWeekly;

import androidx.databinding.DataBindingComponent;

public class FragmentHistoryWeightBindingImpl extends FragmentHistoryWeightBinding {

  /**
   * Maps each listed layout view id to a distinct number from 1 to 12. The table is static and is
   * filled once when the class loads, so all instances share it.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Zero means nothing is pending, and 1 is the only nonzero value these methods write.
   */
  public long mDirtyFlags;

  static {
    // rltHistoryWeightTitle gets a number here even though the base class has no field for it.
    sViewsWithIds.put(R.id.rltHistoryWeightTitle, 1);
    sViewsWithIds.put(R.id.imgHistoryWeightBack, 2);
    sViewsWithIds.put(R.id.txtHistoryWeightMore, 3);
    sViewsWithIds.put(R.id.txtHistoryWeightDifference, 4);
    sViewsWithIds.put(R.id.txtHistoryWeightVal, 5);
    sViewsWithIds.put(R.id.txtHistoryWeightGoal, 6);
    sViewsWithIds.put(R.id.chartHistoryWeight, 7);
    sViewsWithIds.put(R.id.nativeAdsContainer, 8);
    sViewsWithIds.put(R.id.txtHistoryWeightChangeCurrent, 9);
    sViewsWithIds.put(R.id.rulerHistoryWeight, 10);
    sViewsWithIds.put(R.id.txtHistoryWeightUpdate, 11);
    sViewsWithIds.put(R.id.adView, 12);
  }

  public FragmentHistoryWeightBindingImpl(DataBindingComponent bindingComponent, View root,
      LinearLayout adView, CustomBarChartWeekly chartHistoryWeight,
      AppCompatImageView imgHistoryWeightBack, FrameLayout nativeAdsContainer,
      RuleView rulerHistoryWeight, GilRoyW700TextView txtHistoryWeightChangeCurrent,
      GilRoyW400TextView txtHistoryWeightDifference, GilRoyW400TextView txtHistoryWeightGoal,
      AppCompatImageView txtHistoryWeightMore, GilRoyW400TextView txtHistoryWeightUpdate,
      GilRoyW400TextView txtHistoryWeightVal) {
    super(bindingComponent, root, adView, chartHistoryWeight, imgHistoryWeightBack,
        nativeAdsContainer, rulerHistoryWeight, txtHistoryWeightChangeCurrent,
        txtHistoryWeightDifference, txtHistoryWeightGoal, txtHistoryWeightMore,
        txtHistoryWeightUpdate, txtHistoryWeightVal);
  }

  @Override
  public final void executeBindings() {
    // Cleared under the same monitor that invalidateAll and hasPendingBindings use, so reads and
    // writes of the 64-bit flag stay consistent across threads. No views are updated in this pass.
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero value counts as pending. The false return comes after the lock is released and
      // reads no state.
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
    // Called after the synchronized block ends, so the lock is not held while the rebind is
    // scheduled.
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Returns true for every variable id and value, and stores nothing.
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, since the base constructor registered no observable fields whose changes could
    // mark this binding dirty.
    return false;
  }
}
