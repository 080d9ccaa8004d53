/*
 * View binding for a store item with a RelativeLayout root that requires six children: the
 * best-offer image, background image, and before-price, description, price and title texts. bind
 * checks them in that order and throws at the first missing one; inflate inflates
 * item_direct_store_sept_2 and calls bind. Only the root is kept.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDirectStoreSept2Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ItemDirectStoreSept2Binding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDirectStoreSept2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds the root.
    return bind(inflater.inflate(R.layout.item_direct_store_sept_2, null, false));
  }

  @NonNull
  public static ItemDirectStoreSept2Binding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the ID of the view that failed, e.g. the description text when the
    // first three checks pass and it is absent.
    missingId: {
      id = R.id.imgBestOffer;
      AppCompatImageView imgBestOffer = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBestOffer == null) {
        break missingId;
      }

      id = R.id.imgDirectStoreBg;
      RoundedImageView imgDirectStoreBg = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDirectStoreBg == null) {
        break missingId;
      }

      // The root is cast only once both images are found, so a missing image is reported before a
      // wrong root type.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.txtDirectStoreBeforePrice;
      GilRoyW400TextView txtDirectStoreBeforePrice = (GilRoyW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDirectStoreBeforePrice == null) {
        break missingId;
      }

      id = R.id.txtDirectStoreDesc;
      GilRoyW400TextView txtDirectStoreDesc = (GilRoyW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDirectStoreDesc == null) {
        break missingId;
      }

      id = R.id.txtDirectStorePrice;
      GilRoyW600TextView txtDirectStorePrice = (GilRoyW600TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDirectStorePrice == null) {
        break missingId;
      }

      id = R.id.txtDirectStoreTitle;
      GilRoyW400TextView txtDirectStoreTitle = (GilRoyW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDirectStoreTitle == null) {
        break missingId;
      }

      return new ItemDirectStoreSept2Binding(layout);
    }
    // Throws with the missing ID's resource name instead of returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
