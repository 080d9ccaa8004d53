/*
 * Validates the item_ds_promotion tree, whose root is a ConstraintLayout, by finding eleven
 * required children: eight custom text views, one rounded image and two Group views. inflate
 * creates a detached tree and passes it to bind. bind looks the children up one at a time in a
 * fixed order and stops at the first one that is absent, throwing with that child's resource name.
 * Only the root is kept, so the lookups act purely as a presence check on the layout.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW500TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView;
import com.solrilin.fitbitandroid.customViews.ProductSanW400TextView;
import com.solrilin.fitbitandroid.customViews.ProductSanW700TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDsPromotionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemDsPromotionBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDsPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_ds_promotion, null, false));
  }

  @NonNull
  public static ItemDsPromotionBinding bind(@NonNull View rootView) {
    int id;
    // The order of these lookups decides which id is reported when several are absent. For
    // example, if both freeTrialTitle and txtDirectStorePrice are missing, the message names
    // freeTrialTitle, because its check runs first.
    missingId: {
      id = R.id.freeTrialAfterPrice;
      ProductSanW700TextView freeTrialAfterPrice = (ProductSanW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (freeTrialAfterPrice == null) {
        break missingId;
      }

      id = R.id.freeTrialArrow;
      ProductSanW400TextView freeTrialArrow = (ProductSanW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (freeTrialArrow == null) {
        break missingId;
      }

      id = R.id.freeTrialStartBtn;
      GilRoyW700TextView freeTrialStartBtn = (GilRoyW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (freeTrialStartBtn == null) {
        break missingId;
      }

      id = R.id.freeTrialTitle;
      ProductSanW400TextView freeTrialTitle = (ProductSanW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (freeTrialTitle == null) {
        break missingId;
      }

      id = R.id.groupNonTrial;
      // A Group is itself a child view with its own id, so findChildViewById can return it like
      // any widget. The binding only requires that both groups exist.
      Group groupNonTrial = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupNonTrial == null) {
        break missingId;
      }

      id = R.id.groupTrial;
      Group groupTrial = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupTrial == null) {
        break missingId;
      }

      id = R.id.imgDirectStoreBg;
      RoundedImageView imgDirectStoreBg = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDirectStoreBg == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException before the last
      // four text views are checked.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // The description and title use the W500 text view class, while discount and price use W600;
      // the casts fail if the layout declares other types for these ids.
      id = R.id.txtDirectStoreDesc;
      GilRoyW500TextView txtDirectStoreDesc = (GilRoyW500TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDirectStoreDesc == null) {
        break missingId;
      }

      id = R.id.txtDirectStoreDiscount;
      GilRoyW600TextView txtDirectStoreDiscount = (GilRoyW600TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDirectStoreDiscount == null) {
        break missingId;
      }

      id = R.id.txtDirectStorePrice;
      GilRoyW600TextView txtDirectStorePrice = (GilRoyW600TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDirectStorePrice == null) {
        break missingId;
      }

      id = R.id.txtDirectStoreTitle;
      GilRoyW500TextView txtDirectStoreTitle = (GilRoyW500TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDirectStoreTitle == null) {
        break missingId;
      }

      return new ItemDsPromotionBinding(constraintLayout);
    }
    // id holds the value last assigned before the break, which is exactly the child whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
