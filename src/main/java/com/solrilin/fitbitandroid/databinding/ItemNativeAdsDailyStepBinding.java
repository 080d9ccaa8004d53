/*
 * Validates the item_native_ads_daily_step tree before handing back a wrapper around its
 * NativeAdView root. inflate builds a detached tree and sends it to bind. bind requires four
 * children: the action text, the content text, the icon image and the title text. It checks them
 * in that order and stops at the first missing one, throwing with its resource name. The found
 * children are not stored, so callers reach them through getRoot().
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;
import com.google.android.material.imageview.ShapeableImageView;
import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemNativeAdsDailyStepBinding implements ViewBinding {
  @NonNull
  public final NativeAdView rootView;

  public ItemNativeAdsDailyStepBinding(@NonNull NativeAdView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNativeAdsDailyStepBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_native_ads_daily_step, null, false));
  }

  @NonNull
  public static ItemNativeAdsDailyStepBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order. For example, if nativeAdsContent and nativeAdsTitle are both
    // absent, the exception names nativeAdsContent, since its check comes earlier.
    missingId: {
      id = R.id.nativeAdsAction;
      // The action view must be a GilRoyW700TextView; a layout declaring another view type under
      // this id fails the cast rather than the null check.
      GilRoyW700TextView nativeAdsAction = (GilRoyW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsAction == null) {
        break missingId;
      }

      id = R.id.nativeAdsContent;
      GilRoyW400TextView nativeAdsContent = (GilRoyW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsContent == null) {
        break missingId;
      }

      id = R.id.nativeAdsIcon;
      ShapeableImageView nativeAdsIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsIcon == null) {
        break missingId;
      }

      id = R.id.nativeAdsTitle;
      GilRoyW600TextView nativeAdsTitle = (GilRoyW600TextView) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsTitle == null) {
        break missingId;
      }

      // The root cast runs last, after all four children are confirmed, and needs the layout's top
      // view to be a NativeAdView.
      return new ItemNativeAdsDailyStepBinding((NativeAdView) rootView);
    }
    // id holds the last id assigned before the break, which is the child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
