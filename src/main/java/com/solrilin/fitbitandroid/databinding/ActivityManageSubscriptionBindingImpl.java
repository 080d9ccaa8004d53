package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView;

public class ActivityManageSubscriptionBindingImpl extends ActivityManageSubscriptionBinding {

  // View ids mapped to their index in the bindings array.
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Field initialisers run only after the superclass constructor returns, so this field reads 0
   * until then. The constructor's final m() replaces the -1 with 1.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.rltManageSubsSettingTitle, 1);
    sViewsWithIds.put(R.id.imgManageSubsSettingBack, 2);
    sViewsWithIds.put(R.id.txtNoActiveSubs, 3);
    sViewsWithIds.put(R.id.rvManageSubs, 4);
    sViewsWithIds.put(R.id.btnCancelSubs, 5);
    sViewsWithIds.put(R.id.btnHowToCancel, 6);
    // The id names differ from the field names. termAndConditionsTextView at index 7 feeds
    // termAndConditionsView, and privacyPolicyTextView at index 9 feeds privacyPolicyView.
    sViewsWithIds.put(R.id.termAndConditionsTextView, 7);
    sViewsWithIds.put(R.id.separateView, 8);
    sViewsWithIds.put(R.id.privacyPolicyTextView, 9);
    sViewsWithIds.put(R.id.txtSubscriptionSettingTerm, 10);
  }

  // Maps the views once and hands them to the constructor below.
  public ActivityManageSubscriptionBindingImpl(View view) {
    // Ten ids at 1..10 plus the root at 0 gives a size of 11.
    this(view, ViewDataBinding.mapBindings(null, view, 11, null, sViewsWithIds));
  }

  private ActivityManageSubscriptionBindingImpl(View view, Object[] bindings) {
    // The arguments follow the field order, not the index order: 5, 6, 2, 9, 4, 8, 7, 3, 10.
    super(null, view, (GilRoyW600TextView) bindings[5], (GilRoyW600TextView) bindings[6], (AppCompatImageView) bindings[2], (RippleView) bindings[9], (RecyclerView) bindings[4], (View) bindings[8], (RippleView) bindings[7], (GilRoyW400TextView) bindings[3], (GilRoyW400TextView) bindings[10]);
    // The title bar is not kept; the cast still checks its type.
    RelativeLayout rltManageSubsSettingTitle = (RelativeLayout) bindings[1];
    ((NestedScrollView) bindings[0]).setTag(null);
    // The root's tag is cleared only after the delegating constructor has built the array.
    setRootTag(view);
    // A new binding always ends its construction with a pending rebind.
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
