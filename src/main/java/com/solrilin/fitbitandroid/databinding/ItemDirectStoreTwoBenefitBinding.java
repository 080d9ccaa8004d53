/*
 * View binding for item_direct_store_two_benefit with a LinearLayout root. bind requires the
 * benefit symbol image and then the benefit content text, throwing at the first one missing;
 * inflate inflates the layout and calls bind. Only the root is stored.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDirectStoreTwoBenefitBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ItemDirectStoreTwoBenefitBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDirectStoreTwoBenefitBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach; the caller places the root.
        return bind(inflater.inflate(R.layout.item_direct_store_two_benefit, null, false));
    }

    @NonNull
    public static ItemDirectStoreTwoBenefitBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id at the failed lookup, so a missing symbol is reported even when the
        // text exists.
        missingId:
        {
            id = R.id.imgDirectStoreTwoBenefitSymbol;
            RoundedImageView imgDirectStoreTwoBenefitSymbol = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgDirectStoreTwoBenefitSymbol == null) {
                break missingId;
            }

            id = R.id.txtDirectStoreTwoBenefitContent;
            GilRoyW700TextView txtDirectStoreTwoBenefitContent = (GilRoyW700TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtDirectStoreTwoBenefitContent == null) {
                break missingId;
            }

            // The root cast comes after both checks, so a non-LinearLayout root with both children
            // throws ClassCastException here.
            return new ItemDirectStoreTwoBenefitBinding((LinearLayout) rootView);
        }
        // Gives the full resource name of the missing ID and throws NullPointerException rather
        // than returning a partial binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
