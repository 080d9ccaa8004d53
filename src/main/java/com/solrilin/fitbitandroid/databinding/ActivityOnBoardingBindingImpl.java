package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView;

public class ActivityOnBoardingBindingImpl extends ActivityOnBoardingBinding {

  // View ids mapped to their index in the bindings array.
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Field initialisers run only after the superclass constructor returns, so this field reads 0
   * until then. Any non-zero value counts as pending in j().
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.layoutContent, 1);
    sViewsWithIds.put(R.id.onboardContainer, 2);
    sViewsWithIds.put(R.id.txtOnBoardingContinue, 3);
    sViewsWithIds.put(R.id.adsContainer, 4);
  }

  // Maps the views once and hands them to the constructor below.
  public ActivityOnBoardingBindingImpl(View view) {
    // Four ids at 1..4 plus the root at 0 gives a size of 5.
    this(view, ViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds));
  }

  private ActivityOnBoardingBindingImpl(View view, Object[] bindings) {
    // Indices 4, 1 and 3 match adsContainer, layoutContent and txtOnBoardingContinue in the id
    // map.
    super(null, view, (LinearLayout) bindings[4], (ConstraintLayout) bindings[1], (GilRoyW700TextView) bindings[3]);
    // The fragment container is not kept; the cast still checks its type.
    FragmentContainerView onboardContainer = (FragmentContainerView) bindings[2];
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(view);
    // The flags are set to 1 here, whatever value they started with.
    invalidateAll();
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
    requestRebind();
  }
}
