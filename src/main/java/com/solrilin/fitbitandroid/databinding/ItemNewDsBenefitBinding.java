/*
 * Confirms that the item_new_ds_benefit tree holds four required children, then wraps its root
 * LinearLayout: two images, a limit text and a name text. inflate builds a detached tree and
 * passes it to bind. bind looks the children up in that order and throws with the first missing
 * child's resource name. The children are not stored, so callers reach them through getRoot().
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.ProductSanW400TextView;
import com.solrilin.fitbitandroid.customViews.ProductSanW700TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemNewDsBenefitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemNewDsBenefitBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewDsBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_new_ds_benefit, null, false));
  }

  @NonNull
  public static ItemNewDsBenefitBinding bind(@NonNull View rootView) {
    int id;
    // If imgPremium and tvName are both absent, the message names imgPremium, since its lookup
    // runs before tvName's.
    missingId: {
      id = R.id.imgIcon;
      AppCompatImageView imgIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.imgPremium;
      AppCompatImageView imgPremium = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPremium == null) {
        break missingId;
      }

      id = R.id.tvLimit;
      // tvLimit must be a ProductSanW700TextView and tvName a ProductSanW400TextView; a type
      // mismatch in the layout fails the cast rather than the null check.
      ProductSanW700TextView tvLimit = (ProductSanW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tvName;
      ProductSanW400TextView tvName = (ProductSanW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast comes after all four checks, so a root that is not a LinearLayout throws
      // ClassCastException only when every child was found.
      LinearLayout linearLayout = (LinearLayout) rootView;

      return new ItemNewDsBenefitBinding(linearLayout);
    }
    // id still holds the last id assigned, which is the child whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
