/*
 * View binding for the item_direct_store_setting layout with a RelativeLayout root. bind requires
 * the description, price and title texts, in that order, and wraps the root; inflate inflates the
 * layout and calls bind. The found texts are not stored, so callers get only the root.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDirectStoreSettingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ItemDirectStoreSettingBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDirectStoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without parent or attach; the caller adds the root.
    return bind(inflater.inflate(R.layout.item_direct_store_setting, null, false));
  }

  @NonNull
  public static ItemDirectStoreSettingBinding bind(@NonNull View rootView) {
    // Cast before the lookups, so a wrong root type throws ClassCastException before any missing
    // text is reported.
    RelativeLayout layout = (RelativeLayout) rootView;
    int id;
    // Each check sets id first, so a break names the failed view; a missing price after a found
    // description reports the price ID.
    missingId: {
      id = R.id.txtDirectStoreSettingDesc;
      GilRoyW400TextView txtDirectStoreSettingDesc = (GilRoyW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDirectStoreSettingDesc == null) {
        break missingId;
      }

      id = R.id.txtDirectStoreSettingPrice;
      GilRoyW600TextView txtDirectStoreSettingPrice = (GilRoyW600TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDirectStoreSettingPrice == null) {
        break missingId;
      }

      id = R.id.txtDirectStoreSettingTitle;
      GilRoyW400TextView txtDirectStoreSettingTitle = (GilRoyW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDirectStoreSettingTitle == null) {
        break missingId;
      }

      return new ItemDirectStoreSettingBinding(layout);
    }
    // Converts the ID to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
