/*
 * Holds typed references to the direct-store screen's views: a star image, a benefits list,
 * description and trial texts, a continue control with its label, terms and close controls and a
 * separator. Instances come from inflating R.layout.activity_direct_store_new or binding an
 * existing tree; the constructor takes each view ready-made and only stores it.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView;
import com.solrilin.fitbitandroid.customViews.ProductSanW400TextView;
import com.solrilin.fitbitandroid.customViews.ProductSanW700TextView;

import unnamed.bf1;
import androidx.databinding.DataBindingComponent;

public abstract class ActivityDirectStoreNewBinding extends ViewDataBinding {

    @NonNull
    public final RippleView termAndConditionsView;

    @NonNull
    public final AppCompatImageView imgStar;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RippleView closeButton;

    @NonNull
    public final RecyclerView rvDirectStoreBenefit;

    /**
     * A plain View, so nothing text- or image-specific is reachable through this field.
     */
    @NonNull
    public final View separateView;

    @NonNull
    public final RippleView directStoreContinue;

    @NonNull
    public final ProductSanW400TextView tvDescription;

    @NonNull
    public final ProductSanW700TextView tvTrialDescription;

    @NonNull
    public final GilRoyW700TextView txtDirectStoreContinue;

    /**
     * Ten views follow the root; the subclass passes them straight through in this order, so a
     * reordering must be mirrored there.
     */
    public ActivityDirectStoreNewBinding(DataBindingComponent _bindingComponent, View _root,
                                         RippleView termAndConditionsView,
                                         AppCompatImageView imgStar, ConstraintLayout rootLayout,
                                         RippleView closeButton, RecyclerView rvDirectStoreBenefit, View separateView,
                                         RippleView directStoreContinue, ProductSanW400TextView tvDescription,
                                         ProductSanW700TextView tvTrialDescription, GilRoyW700TextView txtDirectStoreContinue) {
        // 0 observable local fields are watched.
        super(_bindingComponent, _root, 0);
        this.termAndConditionsView = termAndConditionsView;
        this.imgStar = imgStar;
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.rvDirectStoreBenefit = rvDirectStoreBenefit;
        this.separateView = separateView;
        this.directStoreContinue = directStoreContinue;
        this.tvDescription = tvDescription;
        this.tvTrialDescription = tvTrialDescription;
        this.txtDirectStoreContinue = txtDirectStoreContinue;
    }

    @NonNull
    public static ActivityDirectStoreNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Reading the mapper makes sure it is set up before inflating.
        DataBinderMapperImpl mapper = bf1.a;
        // With no parent and attachToParent false, the caller must attach getRoot() itself; the
        // final null picks the default binding component.
        return (ActivityDirectStoreNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_direct_store_new, null,
                false, null);
    }

    public static ActivityDirectStoreNewBinding bind(@NonNull View view) {
        // Reading the mapper makes sure it is set up before binding.
        DataBinderMapperImpl mapper = bf1.a;
        // Expects the root of a tree inflated from this layout.
        return (ActivityDirectStoreNewBinding) ViewDataBinding.bind(null, view, R.layout.activity_direct_store_new);
    }

}
