/*
 * View binding for a store item row rooted at a RelativeLayout. bind finds six required children
 * in a fixed order and returns a binding only when every one exists. At the first missing child it
 * leaves the labelled block, resolves the last id tried to its resource name and throws a
 * NullPointerException naming it. inflate creates the tree without a parent and passes it to bind,
 * and getRoot hands back the stored root.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView;

public final class ItemDirectStoreJunV2Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The child arguments, including tvPoint, are all found by bind first, and only rootView is
   * stored.
   */
  public ItemDirectStoreJunV2Binding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivStore, @NonNull RelativeLayout rootLayout,
      @NonNull GilRoyW400TextView tvCategory, @NonNull GilRoyW700TextView tvDescription,
      @NonNull GilRoyW700TextView tvName, @NonNull GilRoyW400TextView tvNormalPrice,
      @NonNull GilRoyW700TextView tvPoint) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the RelativeLayout passed to bind, the top of the item's tree.
    return rootView;
  }

  @NonNull
  public static ItemDirectStoreJunV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the view.
    return bind(inflater.inflate(2131558615, null, false));
  }

  @NonNull
  public static ItemDirectStoreJunV2Binding bind(@NonNull View rootView) {
    // id holds the resource id of the first missing child for the error message
    int id;
    // A break here jumps to the error path with id holding the child just tried. For example, a
    // missing tvPoint leaves id at 2131363208.
    missingId: {
      id = 2131362408;
      RoundedImageView ivStore = ViewBindings.findChildViewById(rootView, id);
      if (ivStore == null) {
        break missingId;
      }

      // The root doubles as rootLayout. A root that is not a RelativeLayout throws
      // ClassCastException here, before later children are checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = 2131363108;
      GilRoyW400TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = 2131363113;
      GilRoyW700TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = 2131363120;
      GilRoyW700TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // tvNormalPrice is a W400 text view in this row, unlike the W700 one in
      // ItemDirectStoreJunV1Binding.
      id = 2131363202;
      GilRoyW400TextView tvNormalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalPrice == null) {
        break missingId;
      }

      id = 2131363208;
      GilRoyW700TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      // Reached only when all six lookups return non-null.
      return new ItemDirectStoreJunV2Binding((RelativeLayout) rootView, ivStore, rootLayout,
          tvCategory, tvDescription, tvName, tvNormalPrice, tvPoint);
    }
    // The resource name, rather than the raw integer, goes into the message so the missing child
    // can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
