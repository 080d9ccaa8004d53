/*
 * Checks and wraps a store-subscription item whose root is a ConstraintLayout. inflate builds
 * R.layout.item_store_subscription detached and hands it to bind. bind looks up seven required
 * children in a fixed order and stops at the first absent one, throwing with that view's resource
 * name. On success only the root is kept, so the child lookups serve purely as a presence check.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemStoreSubscriptionBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    public ItemStoreSubscriptionBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ItemStoreSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null and attachToRoot is false, so the root is returned detached and no
        // parent layout parameters are applied. The caller attaches getRoot() where it is needed.
        return bind(inflater.inflate(R.layout.item_store_subscription, null, false));
    }

    @NonNull
    public static ItemStoreSubscriptionBinding bind(@NonNull View rootView) {
        // Every required child view must be present; otherwise the missing id is reported.
        int id;
        // A break skips the return and falls through to the throw below, with id holding the last
        // value assigned. If imgDiamond and llNextPayment are both absent, only imgDiamond is
        // reported, because it is checked first.
        missingId: {
            id = R.id.cstHaveActiveSubs;
            ConstraintLayout cstHaveActiveSubs = ViewBindings.findChildViewById(rootView, R.id.cstHaveActiveSubs);
            if (cstHaveActiveSubs == null) {
                break missingId;
            }

            id = R.id.imgDiamond;
            AppCompatImageView imgDiamond = ViewBindings.findChildViewById(rootView, R.id.imgDiamond);
            if (imgDiamond == null) {
                break missingId;
            }

            id = R.id.llNextPayment;
            LinearLayout llNextPayment = ViewBindings.findChildViewById(rootView, R.id.llNextPayment);
            if (llNextPayment == null) {
                break missingId;
            }

            // The root is cast only after the first three checks. A root of the wrong type
            // therefore raises ClassCastException only when those three children exist; if one of
            // them is absent, the missing-view error is thrown instead.
            ConstraintLayout rootView_ = (ConstraintLayout) rootView;

            id = R.id.subscriptionPeriod;
            GilRoyW700TextView subscriptionPeriod = ViewBindings.findChildViewById(rootView, R.id.subscriptionPeriod);
            if (subscriptionPeriod == null) {
                break missingId;
            }

            id = R.id.txtManageSubsDesc;
            GilRoyW400TextView txtManageSubsDesc = ViewBindings.findChildViewById(rootView, R.id.txtManageSubsDesc);
            if (txtManageSubsDesc == null) {
                break missingId;
            }

            id = R.id.txtManageSubsTitle;
            GilRoyW700TextView txtManageSubsTitle = ViewBindings.findChildViewById(rootView, R.id.txtManageSubsTitle);
            if (txtManageSubsTitle == null) {
                break missingId;
            }

            id = R.id.txtSubscriptionPayment;
            GilRoyW700TextView txtSubscriptionPayment = ViewBindings.findChildViewById(rootView, R.id.txtSubscriptionPayment);
            if (txtSubscriptionPayment == null) {
                break missingId;
            }

            // This line is reached only when all seven children were found.
            return new ItemStoreSubscriptionBinding(rootView_);
        }
        // getResourceName gives the "package:type/entry" form, e.g.
        // "com.solrilin.fitbitandroid:id/imgDiamond" when the diamond image is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
