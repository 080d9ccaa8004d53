/*
 * Plain view binding for a store benefit row with a LinearLayout root. bind checks that the
 * benefit content text exists and wraps the root; inflate inflates the layout and passes it to
 * bind. Only the root is kept; the checked child is not stored.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDirectStoreBenefitBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ItemDirectStoreBenefitBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDirectStoreBenefitBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach, so the caller adds the root to its container.
        return bind(inflater.inflate(R.layout.item_direct_store_benefit, null, false));
    }

    @NonNull
    public static ItemDirectStoreBenefitBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block leaves id holding the view that was not found, which the code
        // after it turns into an error.
        missingId:
        {
            id = R.id.txtDirectStoreTwoBenefitContent;
            GilRoyW400TextView txtDirectStoreTwoBenefitContent = (GilRoyW400TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtDirectStoreTwoBenefitContent == null) {
                break missingId;
            }

            // The cast happens only after the check, so a root that is not a LinearLayout throws
            // ClassCastException here.
            return new ItemDirectStoreBenefitBinding((LinearLayout) rootView);
        }
        // getResourceName gives the full resource name of the missing ID. A NullPointerException
        // carrying it is thrown instead of returning null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
