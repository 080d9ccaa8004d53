/*
 * Implements the rebinding hooks for FragmentLuckyUserDialogBinding around one flag, mDirtyFlags,
 * which is only read or written under the instance monitor. invalidateAll sets it to 1 and
 * requests a rebind, hasPendingBindings reports any nonzero value, and executeBindings sets it
 * back to 0 without updating any view. For example, invalidateAll makes hasPendingBindings return
 * true until the next executeBindings.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView;

import androidx.databinding.DataBindingComponent;

public class FragmentLuckyUserDialogBindingImpl extends FragmentLuckyUserDialogBinding {

  /**
   * Numbers 14 view ids from 1 to 14. The table is static and filled once when the class loads.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags;

  static {
    sViewsWithIds.put(R.id.img_close_lucky_ds, 1);
    sViewsWithIds.put(R.id.bg_lucky_user, 2);
    // txt_title, layout_offer, imgBadgeOffer, imgArrowLucky and timerView are numbered here but
    // have no field in the base class.
    sViewsWithIds.put(R.id.txt_title, 3);
    sViewsWithIds.put(R.id.txt_sub, 4);
    sViewsWithIds.put(R.id.layout_offer, 5);
    sViewsWithIds.put(R.id.imgBadgeOffer, 6);
    sViewsWithIds.put(R.id.txtPriceBefore, 7);
    sViewsWithIds.put(R.id.txtPriceAfter, 8);
    sViewsWithIds.put(R.id.imgArrowLucky, 9);
    sViewsWithIds.put(R.id.timerView, 10);
    sViewsWithIds.put(R.id.btnGetNow, 11);
    sViewsWithIds.put(R.id.txtTerm, 12);
    sViewsWithIds.put(R.id.viewCenterTermPolicy, 13);
    sViewsWithIds.put(R.id.txtPolicy, 14);
  }

  /**
   * Takes the views in the same order as the base constructor and passes them straight through.
   */
  public FragmentLuckyUserDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      GilRoyW700TextView btnGetNow, AppCompatImageView imgCloseLuckyDs, View bgLuckyUser,
      GilRoyW600TextView txtSub, GilRoyW700TextView txtPolicy, GilRoyW700TextView txtPriceAfter,
      GilRoyW700TextView txtPriceBefore, GilRoyW700TextView txtTerm, View viewCenterTermPolicy) {
    super(bindingComponent, root, btnGetNow, imgCloseLuckyDs, bgLuckyUser, txtSub, txtPolicy,
        txtPriceAfter, txtPriceBefore, txtTerm, viewCenterTermPolicy);
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // The pass consists only of clearing the flag.
      mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        // Any nonzero value means a rebind is pending.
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
    // Requested after the lock is released.
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Accepts every variable id and keeps nothing.
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because no observable fields were registered.
    return false;
  }
}
