/*
 * View binding for a store item layout with a LinearLayoutCompat root that requires eight
 * children: the background image, trial layout, inner item layout, description, price and title
 * texts, and the trial duration and trial title texts. bind looks them up in that fixed order and
 * stops at the first missing one. inflate inflates item_direct_store_sept_1 and hands the root to
 * bind. Found children are only checked, so the binding exposes just the root.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDirectStoreSept1Binding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    public ItemDirectStoreSept1Binding(@NonNull LinearLayoutCompat rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDirectStoreSept1Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach; the caller must add the root to its container.
        return bind(inflater.inflate(R.layout.item_direct_store_sept_1, null, false));
    }

    @NonNull
    public static ItemDirectStoreSept1Binding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so on a break it names the view that failed. For
        // example, if only txtDirectStorePrice is absent, the first four checks pass and the error
        // names the price ID.
        missingId:
        {
            id = R.id.imgDirectStoreBg;
            RoundedImageView imgDirectStoreBg = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgDirectStoreBg == null) {
                break missingId;
            }

            id = R.id.layoutTrial;
            // Looked up by ID below the root, so the trial layout need not be a direct child.
            LinearLayoutCompat layoutTrial = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (layoutTrial == null) {
                break missingId;
            }

            id = R.id.rltItemDirectStore;
            RelativeLayout rltItemDirectStore = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rltItemDirectStore == null) {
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

            id = R.id.txtTrialDuration;
            GilRoyW700TextView txtTrialDuration = (GilRoyW700TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtTrialDuration == null) {
                break missingId;
            }

            id = R.id.txtTrialTitle;
            GilRoyW600TextView txtTrialTitle = (GilRoyW600TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtTrialTitle == null) {
                break missingId;
            }

            // The root is cast only after all eight checks, so a wrong root type surfaces as
            // ClassCastException rather than a missing-view error.
            return new ItemDirectStoreSept1Binding((LinearLayoutCompat) rootView);
        }
        // Reached only through a break; the resource name of the failed ID goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
