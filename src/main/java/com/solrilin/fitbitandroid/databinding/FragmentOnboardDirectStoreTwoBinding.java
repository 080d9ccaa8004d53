/*
 * Gives typed access to five views of the fragment_onboard_direct_store_two layout: a header
 * image, two RecyclerViews, a text view and a RippleView. Callers get an instance in one of two
 * ways. inflate builds a fresh view tree, and bind wraps a root that is already inflated. Both
 * read bf1.a first, then hand the layout id to ViewDataBinding and cast the result to this type.
 * The constructor only stores the views it is given in final fields.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class FragmentOnboardDirectStoreTwoBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView headerImage;
    @NonNull
    public final RecyclerView benefitList;
    @NonNull
    public final RecyclerView directStoreList;
    @NonNull
    public final GilRoyW600TextView freeText;
    @NonNull
    public final RippleView continueButton;

    public FragmentOnboardDirectStoreTwoBinding(DataBindingComponent _bindingComponent, View _root, AppCompatImageView headerImage,
            RecyclerView benefitList, RecyclerView directStoreList, GilRoyW600TextView freeText,
            RippleView continueButton) {
        // The 0 tells ViewDataBinding that this binding has no observable local fields to track.
        super(_bindingComponent, _root, 0);
        this.headerImage = headerImage;
        this.benefitList = benefitList;
        this.directStoreList = directStoreList;
        this.freeText = freeText;
        this.continueButton = continueButton;
    }

    @NonNull
    public static FragmentOnboardDirectStoreTwoBinding inflate(@NonNull LayoutInflater inflater) {
        // makes sure the shared binder mapper is loaded
        DataBinderMapperImpl mapper = bf1.a;
        // A null parent and false for attach leave the new root detached, so the caller must add
        // it to a container. The cast throws ClassCastException if the layout id resolves to
        // another binding class.
        return (FragmentOnboardDirectStoreTwoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_onboard_direct_store_two, null, false, null);
    }

    public static FragmentOnboardDirectStoreTwoBinding bind(@NonNull View view) {
        // makes sure the shared binder mapper is loaded
        DataBinderMapperImpl mapper = bf1.a;
        // Unlike inflate, this creates no new views and works on the tree under the given root.
        return (FragmentOnboardDirectStoreTwoBinding)ViewDataBinding.bind(null, view, R.layout.fragment_onboard_direct_store_two);
    }
}
