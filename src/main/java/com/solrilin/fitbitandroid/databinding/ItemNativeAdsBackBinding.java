/*
 * Declares the data-binding type for item_native_ads_back and exposes its NativeAdView child as a
 * field. Both static factories hand the work to ViewDataBinding using this layout's resource id.
 * They then cast the returned binding to this type, so the concrete binding chosen for that layout
 * must extend it.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;
import com.solrilin.fitbitandroid.R;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class ItemNativeAdsBackBinding extends ViewDataBinding {
  @NonNull
  public final NativeAdView nativeAdView;

  public ItemNativeAdsBackBinding(DataBindingComponent _bindingComponent, View _root,
      NativeAdView nativeAdView) {
    // The trailing 0 is the number of observable local fields this binding tracks; it declares
    // none.
    super(_bindingComponent, _root, 0);
    this.nativeAdView = nativeAdView;
  }

  public static ItemNativeAdsBackBinding bind(@NonNull View view) {
    // Touches the shared binder mapper before binding
    DataBinderMapperImpl mapper = bf1.a;
    // A null DataBindingComponent means the binding is created without a custom component.
    return (ItemNativeAdsBackBinding) ViewDataBinding.bind(null, view, R.layout.item_native_ads_back);
  }

  @NonNull
  public static ItemNativeAdsBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Touches the shared binder mapper before inflating
    DataBinderMapperImpl mapper = bf1.a;
    // The arguments mean no parent, no attaching and no binding component, giving a detached tree
    // bound to item_native_ads_back.
    return (ItemNativeAdsBackBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_native_ads_back, null, false, null);
  }
}
