/*
 * View binding for a store item with a RelativeLayout root. bind requires the price and title
 * texts, in that order, and wraps the root; inflate inflates item_direct_store and calls bind.
 * Only the root is stored.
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

public final class ItemDirectStoreBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public ItemDirectStoreBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDirectStoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent or attach, so the caller places the root.
        return bind(inflater.inflate(R.layout.item_direct_store, null, false));
    }

    @NonNull
    public static ItemDirectStoreBinding bind(@NonNull View rootView) {
        // Cast before any lookup, so a root of another type fails with ClassCastException even if
        // both texts exist.
        RelativeLayout layout = (RelativeLayout) rootView;
        int id;
        // Each failed lookup breaks out with id set to that view, e.g. a missing title after a
        // found price reports the title's ID.
        missingId:
        {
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

            return new ItemDirectStoreBinding(layout);
        }
        // Turns the ID into its resource name for the error message and throws rather than
        // returning null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
