package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView;

public class ActivityIntroNewFeatureBindingImpl extends ActivityIntroNewFeatureBinding {

  // View ids mapped to their index in the bindings array.
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Field initialisers run only after the superclass constructor returns, so this field reads 0
   * until then. Any non-zero value counts as pending in j(). The constructor's final m() replaces
   * the -1 with 1.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.imgIntroThreeIcon, 1);
    sViewsWithIds.put(R.id.txt_ob_title, 2);
    sViewsWithIds.put(R.id.txt_ob_content, 3);
    sViewsWithIds.put(R.id.txtStart, 4);
    sViewsWithIds.put(R.id.txtMaybeLater, 5);
    sViewsWithIds.put(R.id.adsContainer, 6);
  }

  // Maps the views once and hands them to the constructor below.
  public ActivityIntroNewFeatureBindingImpl(View view) {
    // The array needs one slot per id plus index 0 for the root. Six ids at 1..6 gives a size of
    // 7.
    this(view, ViewDataBinding.mapBindings(null, view, 7, null, sViewsWithIds));
  }

  private ActivityIntroNewFeatureBindingImpl(View view, Object[] bindings) {
    // Index 5 becomes txtMaybeLater and index 4 becomes txtStart, matching the id map. If the two
    // indices are swapped, the fields are swapped too.
    super(null, view, (GilRoyW600TextView) bindings[5], (GilRoyW600TextView) bindings[4]);
    // Views that are not kept are still cast, which checks their types.
    LinearLayout adsContainer = (LinearLayout) bindings[6];
    AppCompatImageView imgIntroThreeIcon = (AppCompatImageView) bindings[1];
    GilRoyW600TextView txtObContent = (GilRoyW600TextView) bindings[3];
    GilRoyW700TextView txtObTitle = (GilRoyW700TextView) bindings[2];
    ((ConstraintLayout) bindings[0]).setTag(null);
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
