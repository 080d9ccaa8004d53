/*
 * Exposes two text views of the activity_intro_new_feature layout, txtStart and txtMaybeLater. The
 * layout's other views, such as its title and icon, get no field. The static factories get an
 * instance through ViewDataBinding for this layout id and cast it to this type.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class ActivityIntroNewFeatureBinding extends ViewDataBinding {

  public final GilRoyW600TextView txtMaybeLater;

  public final GilRoyW600TextView txtStart;

  public ActivityIntroNewFeatureBinding(DataBindingComponent bindingComponent, View view,
      GilRoyW600TextView txtMaybeLater, GilRoyW600TextView txtStart) {
    // No observable fields are tracked, which matches the implementation's onFieldChange always
    // returning false.
    super(bindingComponent, view, 0);
    this.txtMaybeLater = txtMaybeLater;
    this.txtStart = txtStart;
  }

  @NonNull
  public static ActivityIntroNewFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Reading the shared mapper makes sure its holder class is initialised.
    DataBinderMapperImpl mapper = bf1.a;
    return (ActivityIntroNewFeatureBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_intro_new_feature, null, false, null);
  }

  public static ActivityIntroNewFeatureBinding bind(@NonNull View view) {
    // Reading the shared mapper makes sure its holder class is initialised.
    DataBinderMapperImpl mapper = bf1.a;
    // The null DataBindingComponent means the binding uses no component-supplied adapters.
    return (ActivityIntroNewFeatureBinding) ViewDataBinding.bind(null, view, R.layout.activity_intro_new_feature);
  }
}
