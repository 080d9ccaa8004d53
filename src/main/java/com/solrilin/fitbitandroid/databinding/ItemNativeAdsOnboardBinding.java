/*
 * Validates the item_native_ads_onboard tree, whose root is a NativeAdView. It requires six
 * children: a LinearLayout body, a MediaView, the action, content and title text views, and an
 * icon image. inflate creates a detached tree and passes it to bind. bind looks up each child in a
 * fixed order, throws with the first missing child's resource name, and otherwise returns a
 * wrapper holding only the root. Unlike the other native-ad item bindings, it also requires a
 * media view.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;
import com.google.android.material.imageview.ShapeableImageView;
import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemNativeAdsOnboardBinding implements ViewBinding {
  @NonNull
  public final NativeAdView rootView;

  public ItemNativeAdsOnboardBinding(@NonNull NativeAdView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNativeAdsOnboardBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_native_ads_onboard, null, false));
  }

  @NonNull
  public static ItemNativeAdsOnboardBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides the reported id when several are absent. If media_view and
    // nativeAdsTitle are both missing, the message names media_view, which is checked second.
    missingId: {
      id = R.id.linearBody;
      LinearLayout linearBody = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearBody == null) {
        break missingId;
      }

      // This id is media_view, the same id that item_native_ads_back also uses.
      id = R.id.media_view;
      MediaView mediaView = (MediaView) ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.nativeAdsAction;
      // Here the action and the title both use the W600 text class; the casts require the layout
      // to declare matching types.
      GilRoyW600TextView nativeAdsAction = (GilRoyW600TextView) ViewBindings.findChildViewById(rootView, id);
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

      // The root cast needs the top view to be a NativeAdView and runs only after all six children
      // are found.
      return new ItemNativeAdsOnboardBinding((NativeAdView) rootView);
    }
    // id still holds the child id whose lookup returned null, and getResourceName turns it into a
    // readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
