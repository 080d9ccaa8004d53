/*
 * Abstract binding for item_dashboard_heart_rate that exposes the value, minimum and maximum text
 * views and a public HeartRateViewModel field. The subclass reads that field when it rebinds,
 * fills the three texts from the model's data and sends clicks on the root back to the model.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;
import unnamed.HeartRateViewModel;

public abstract class ItemDashboardHeartRateBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  /**
   * Set by the subclass's setVariable and null until then; the subclass shows zeros while it is
   * null.
   */
  public HeartRateViewModel mViewModel;

  @NonNull
  public final GilRoyW400TextView txtHeartRateValue;

  @NonNull
  public final GilRoyW400TextView txtHeartRateMin;

  @NonNull
  public final GilRoyW400TextView txtHeartRateMax;

  static {
    DEFAULT_ID = 0;
  }

  public ItemDashboardHeartRateBinding(DataBindingComponent bindingComponent, View root,
      GilRoyW400TextView txtHeartRateValue,
      GilRoyW400TextView txtHeartRateMin, GilRoyW400TextView txtHeartRateMax) {
    // No observable local fields: a new model is pushed through setVariable rather than observed.
    super(bindingComponent, root, 0);
    this.txtHeartRateValue = txtHeartRateValue;
    this.txtHeartRateMin = txtHeartRateMin;
    this.txtHeartRateMax = txtHeartRateMax;
  }

  public static ItemDashboardHeartRateBinding bind(@NonNull View view) {
    // reading the mapper makes sure it is initialized
    DataBinderMapperImpl mapper = bf1.a;
    // The cast requires a view inflated from item_dashboard_heart_rate.
    return (ItemDashboardHeartRateBinding) ViewDataBinding.bind(null, view, R.layout.item_dashboard_heart_rate);
  }

  @NonNull
  public static ItemDashboardHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = bf1.a;
    // Not attached to a parent, so the caller adds the root.
    return (ItemDashboardHeartRateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_dashboard_heart_rate, null,
        false, null);
  }
}
