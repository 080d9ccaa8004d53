/*
 * Holds the single contentView reference for the direct-store onboarding layout and creates it by
 * inflating R.layout.activity_direct_store_onboard or binding an existing tree.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;

import unnamed.bf1;
import androidx.databinding.DataBindingComponent;

public abstract class ActivityDirectStoreOnboardBinding extends ViewDataBinding {

    @NonNull
    public final View contentView;

    public ActivityDirectStoreOnboardBinding(DataBindingComponent _bindingComponent, View _root, View contentView) {
        // 0 observable local fields are watched by this binding.
        super(_bindingComponent, _root, 0);
        this.contentView = contentView;
    }

    @NonNull
    public static ActivityDirectStoreOnboardBinding inflate(@NonNull LayoutInflater inflater) {
        // Reading the mapper makes sure it is set up before inflating.
        DataBinderMapperImpl mapper = bf1.a;
        // No parent and attachToParent false, so the caller attaches getRoot() itself; the last
        // null picks the default binding component.
        return (ActivityDirectStoreOnboardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_direct_store_onboard,
                null, false, null);
    }

    public static ActivityDirectStoreOnboardBinding bind(@NonNull View view) {
        // Reading the mapper makes sure it is set up before binding.
        DataBinderMapperImpl mapper = bf1.a;
        // Expects the root of a tree inflated from this layout.
        return (ActivityDirectStoreOnboardBinding) ViewDataBinding.bind(null, view, R.layout.activity_direct_store_onboard);
    }

}
