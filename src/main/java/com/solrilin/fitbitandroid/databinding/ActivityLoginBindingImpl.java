package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

  // View ids mapped to their index in the bindings array.
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.layoutBack, 1);
    sViewsWithIds.put(R.id.btnLoginFitbit, 2);
    sViewsWithIds.put(R.id.btnLoginLater, 3);
    sViewsWithIds.put(R.id.progressLogin, 4);
  }

  // Maps the views once and hands them to the constructor below.
  public ActivityLoginBindingImpl(View view) {
    // Four ids at 1..4 plus the root at 0 gives a size of 5.
    this(view, ViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds));
  }

  private ActivityLoginBindingImpl(View view, Object[] bindings) {
    // The argument order differs from the index order. Indices 2, 3, 1 and 4 match btnLoginFitbit,
    // btnLoginLater, layoutBack and progressLogin in the id map.
    super(null, view, (AppCompatButton) bindings[2], (AppCompatButton) bindings[3], (LinearLayout) bindings[1], (ProgressBar) bindings[4]);
    ((RelativeLayout) bindings[0]).setTag(null);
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
