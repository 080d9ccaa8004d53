/*
 * Checks that an inflated item_native_ads tree contains its icon image and its MediaView, then
 * wraps the root. The root is itself a NativeAdView. inflate creates a detached tree and passes it
 * to bind, which returns the wrapper or throws with the resource name of the first child it cannot
 * find.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;
import com.google.android.material.imageview.ShapeableImageView;
import com.solrilin.fitbitandroid.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemNativeAdsBinding implements ViewBinding {
  @NonNull
  public final NativeAdView rootView;

  public ItemNativeAdsBinding(@NonNull NativeAdView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNativeAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_native_ads, null, false));
  }

  @NonNull
  public static ItemNativeAdsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is checked before the media view, so if both are missing the message names
      // nativeAdsIcon.
      id = R.id.nativeAdsIcon;
      ShapeableImageView nativeAdsIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsIcon == null) {
        break missingId;
      }

      id = R.id.nativeAdsImg;
      MediaView nativeAdsImg = (MediaView) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsImg == null) {
        break missingId;
      }

      // The cast happens only after both children are found, and it needs the layout's top view to
      // be a NativeAdView; any other type ends in ClassCastException.
      return new ItemNativeAdsBinding((NativeAdView) rootView);
    }
    // id still holds whichever of the two ids failed, and getResourceName makes it readable for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
