/*
 * Gives typed access to the fragment_setting layout's premium image and settings list, on top of
 * the data-binding base class. Callers get an instance either by binding a view that is already
 * inflated or by inflating the layout, and the concrete subclass does the per-layout work.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solrilin.fitbitandroid.R;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class FragmentSettingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgSettingPremium;

  @NonNull
  public final RecyclerView rvSetting;

  public FragmentSettingBinding(DataBindingComponent bindingComponent, View root,
      AppCompatImageView imgSettingPremium, RecyclerView rvSetting) {
    // Zero observable local fields, so nothing in this layout is watched for changes.
    super(bindingComponent, root, 0);
    this.imgSettingPremium = imgSettingPremium;
    this.rvSetting = rvSetting;
  }

  public static FragmentSettingBinding bind(@NonNull View view) {
    // reading the mapper makes sure it is initialized
    DataBinderMapperImpl mapper = bf1.a;
    // Binds an existing view tree with no binding component; the cast assumes the view was
    // inflated from fragment_setting.
    return (FragmentSettingBinding) ViewDataBinding.bind(null, view, R.layout.fragment_setting);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = bf1.a;
    // Inflates with no parent and without attaching, so the caller must add the root to a
    // container itself.
    return (FragmentSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_setting, null, false, null);
  }
}
