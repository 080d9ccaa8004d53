/*
 * Typed view holder for the fragment_native_ad layout, built on ViewBinding rather than data
 * binding, so it has no rebinding state. bind looks up ten child ids in a fixed order. It either
 * returns a holder with the seven views it keeps plus the root, or throws naming the first id it
 * could not find. inflate only inflates the layout and hands the root to bind, so both paths run
 * the same checks.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;
import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentNativeAdBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView adAppIcon;

  @NonNull
  public final GilRoyW400TextView adBody;

  @NonNull
  public final GilRoyW700TextView adCallToAction;

  @NonNull
  public final GilRoyW700TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final FrameLayout frameLoading;

  @NonNull
  public final NativeAdView nativeAdView;

  /**
   * Stores the views as given. Going through bind is what ensures none of them is null.
   */
  public FragmentNativeAdBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView adAppIcon, @NonNull GilRoyW400TextView adBody,
      @NonNull GilRoyW700TextView adCallToAction, @NonNull GilRoyW700TextView adHeadline,
      @NonNull MediaView adMedia, @NonNull FrameLayout frameLoading,
      @NonNull NativeAdView nativeAdView) {
    this.rootLayout = rootLayout;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.frameLoading = frameLoading;
    this.nativeAdView = nativeAdView;
  }

  @Override
  public final View getRoot() {
    // Returns the layout's root ConstraintLayout.
    return rootLayout;
  }

  @NonNull
  public static FragmentNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached. bind then validates the tree, so a layout that
    // lacks any required child fails here with bind's exception.
    View root = inflater.inflate(R.layout.fragment_native_ad, null, false);
    return bind(root);
  }

  @NonNull
  public static FragmentNativeAdBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the view that was missing.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below, and only a complete set of
    // views reaches the return.
    missingId: {
      id = R.id.ad_app_icon;
      // findChildViewById returns null when no descendant has the id. A view with that id but
      // another class fails the cast with ClassCastException instead of the missing-view error.
      AppCompatImageView adAppIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_badge;
      // ad_badge must be present even though the holder keeps no field for it.
      GilRoyW400TextView adBadge = (GilRoyW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (adBadge == null) {
        break missingId;
      }

      id = R.id.ad_body;
      GilRoyW400TextView adBody = (GilRoyW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.adCallToAction;
      GilRoyW700TextView adCallToAction = (GilRoyW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      GilRoyW700TextView adHeadline = (GilRoyW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = (MediaView) ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.flow;
      // flow is required in the same way and is also not kept.
      Flow flow = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.frameLoading;
      FrameLayout frameLoading = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLoading == null) {
        break missingId;
      }

      id = R.id.linearContent;
      // linearContent is checked for presence only.
      LinearLayout linearContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      NativeAdView nativeAdView = (NativeAdView) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException after all children were found.
      return new FragmentNativeAdBinding((ConstraintLayout) rootView, adAppIcon, adBody,
          adCallToAction, adHeadline, adMedia, frameLoading, nativeAdView);
    }
    // Turns the numeric id into its resource name, e.g.
    // "com.solrilin.fitbitandroid:id/ad_badge", so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so callers handling a
    // missing layout view must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
