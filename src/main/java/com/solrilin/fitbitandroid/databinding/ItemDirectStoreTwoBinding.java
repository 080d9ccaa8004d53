/*
 * Checks that a freshly inflated item_direct_store_two tree holds its four required children, then
 * wraps the root RelativeLayout. inflate builds a detached tree and hands it to bind. bind looks
 * the children up by id in a fixed order and returns a binding that keeps only the root. If a
 * lookup fails, it throws with that child's resource name. The children found are not stored, so
 * callers reach them through getRoot().
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDirectStoreTwoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ItemDirectStoreTwoBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDirectStoreTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false gives a tree that is not attached to anything, and its
    // top view is what bind receives; the caller must add it to a hierarchy.
    return bind(inflater.inflate(R.layout.item_direct_store_two, null, false));
  }

  @NonNull
  public static ItemDirectStoreTwoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the id that was not
    // found. A successful run returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.imgDirectStoreBg;
      RoundedImageView imgDirectStoreBg = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDirectStoreBg == null) {
        break missingId;
      }

      // The root must really be a RelativeLayout; otherwise this cast throws ClassCastException
      // before the three text views below are checked.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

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

      return new ItemDirectStoreTwoBinding(relativeLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form so the exception names
    // the missing view in readable terms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
