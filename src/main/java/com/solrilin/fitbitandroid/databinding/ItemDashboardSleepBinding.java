/*
 * Abstract binding for item_dashboard_sleep that exposes the core and duration text views and a
 * public SleepViewModel field. The subclass stores the model through setVariable and uses it only
 * for clicks on the root.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;
import unnamed.SleepViewModel;

public abstract class ItemDashboardSleepBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  /**
   * Null until setVariable runs.
   */
  public SleepViewModel mViewModel;

  @NonNull
  public final TextView txtSleepCore;

  @NonNull
  public final TextView txtSleepDuration;

  static {
    DEFAULT_ID = 0;
  }

  public ItemDashboardSleepBinding(DataBindingComponent bindingComponent, View root,
      TextView txtSleepCore, TextView txtSleepDuration) {
    // No observable local fields are tracked.
    super(bindingComponent, root, 0);
    this.txtSleepCore = txtSleepCore;
    this.txtSleepDuration = txtSleepDuration;
  }

  public static ItemDashboardSleepBinding bind(@NonNull View view) {
    // reading the mapper makes sure it is initialized
    DataBinderMapperImpl mapper = bf1.a;
    // The cast requires a view from item_dashboard_sleep.
    return (ItemDashboardSleepBinding) ViewDataBinding.bind(null, view, R.layout.item_dashboard_sleep);
  }

  @NonNull
  public static ItemDashboardSleepBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = bf1.a;
    // Not attached to a parent, so the caller adds the root.
    return (ItemDashboardSleepBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_dashboard_sleep, null, false, null);
  }
}
