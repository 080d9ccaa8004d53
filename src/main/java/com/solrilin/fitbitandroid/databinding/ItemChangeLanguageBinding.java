/*
 * View binding for item_change_language that checks the layout holds a checkbox, a flag image and
 * a title before returning a wrapper around the root. bind walks the required IDs in order and
 * stops at the first one that is absent, turning its ID into a resource name for the error;
 * inflate builds the view tree and then runs the same check.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.ProductSanW700TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemChangeLanguageBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public ItemChangeLanguageBinding(LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so layout params from a container are not applied.
    return bind(inflater.inflate(R.layout.item_change_language, null, false));
  }

  @NonNull
  public static ItemChangeLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the view that
    // was not found.
    missingId: {
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.imageFlag;
      AppCompatImageView imageFlag = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFlag == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayoutCompat, otherwise a
      // ClassCastException is thrown.
      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      id = R.id.title;
      ProductSanW700TextView title = (ProductSanW700TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemChangeLanguageBinding(root);
    }
    // Reached only through a break. For example, if imageFlag is absent, id still holds
    // R.id.imageFlag and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
