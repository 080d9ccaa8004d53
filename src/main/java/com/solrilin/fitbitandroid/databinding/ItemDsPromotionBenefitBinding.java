/*
 * Checks that the item_ds_promotion_benefit tree contains its one required text child, then wraps
 * the root LinearLayout. inflate creates a detached tree and passes it to bind, which either
 * returns the wrapper or throws with the child's resource name.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.ProductSanW400TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDsPromotionBenefitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemDsPromotionBenefitBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDsPromotionBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_ds_promotion_benefit, null, false));
  }

  @NonNull
  public static ItemDsPromotionBenefitBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup guards this block, so any failure here reports
    // txtDirectStoreTwoBenefitContent.
    missingId: {
      id = R.id.txtDirectStoreTwoBenefitContent;
      ProductSanW400TextView txtDirectStoreTwoBenefitContent = (ProductSanW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDirectStoreTwoBenefitContent == null) {
        break missingId;
      }

      // The cast runs only after the child is found, so a wrongly typed root surfaces as
      // ClassCastException rather than the missing-view message.
      LinearLayout linearLayout = (LinearLayout) rootView;

      return new ItemDsPromotionBenefitBinding(linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
