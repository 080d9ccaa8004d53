/*
 * Binds the subscription-terms layout by finding five required child views under a LinearLayout
 * root and keeping them as final fields. bind checks each id in a fixed order and stops at the
 * first one that is absent, reporting that id. inflate creates the layout without a parent and
 * then hands the result to bind.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.andexert.library.RippleView;
import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentDirectStoreSubscriptionTermsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageBack;

  /**
   * Typed as a plain View, so any widget with this id is accepted without a cast.
   */
  @NonNull
  public final View separateView;

  /**
   * Comes from the id txtSubscriptionTerms but is cast to RippleView, so that view in the layout
   * must be a RippleView.
   */
  @NonNull
  public final RippleView termsButton;

  @NonNull
  public final GilRoyW400TextView termsContext;

  @NonNull
  public final RippleView privacyButton;

  public FragmentDirectStoreSubscriptionTermsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageBack, @NonNull View separateView,
      @NonNull RippleView termsButton, @NonNull GilRoyW400TextView termsContext,
      @NonNull RippleView privacyButton) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.separateView = separateView;
    this.termsButton = termsButton;
    this.termsContext = termsContext;
    this.privacyButton = privacyButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDirectStoreSubscriptionTermsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the root into a
    // container.
    return bind(inflater.inflate(R.layout.fragment_direct_store_subscription_terms, null, false));
  }

  @NonNull
  public static FragmentDirectStoreSubscriptionTermsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on failure, it identifies the first required view that
    // is missing.
    int id;
    missingId: {
      // The views are checked in the order of the constructor parameters; if two are absent, the
      // exception names the earlier one.
      id = R.id.imgSubscriptionTermsBack;
      AppCompatImageView imageBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.separateView;
      // Unlike the other lookups, this one has no cast, so it can only fail by the view being
      // absent.
      View separateView = ViewBindings.findChildViewById(rootView, id);
      if (separateView == null) {
        break missingId;
      }

      id = R.id.txtSubscriptionTerms;
      RippleView termsButton = (RippleView) ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      id = R.id.txtSubscriptionTermsContext;
      GilRoyW400TextView termsContext = (GilRoyW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (termsContext == null) {
        break missingId;
      }

      id = R.id.txtSubscriptionTermsPrivacy;
      RippleView privacyButton = (RippleView) ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new FragmentDirectStoreSubscriptionTermsBinding((LinearLayout) rootView, imageBack,
          separateView, termsButton, termsContext, privacyButton);
    }
    // Converts the last id tried into its resource name for the message; the NullPointerException
    // signals a layout that does not match this binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
