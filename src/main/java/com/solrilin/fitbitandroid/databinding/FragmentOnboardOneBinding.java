/*
 * Gives typed access to an IndicatorView, a FrameLayout container and a text view from the
 * fragment_onboard_one layout. inflate creates a new detached tree, and bind wraps a root already
 * inflated from this layout. Both read bf1.a first, then delegate to ViewDataBinding and cast the
 * result. The constructor just stores the three views.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView;
import com.solrilin.fitbitandroid.customViews.IndicatorView;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class FragmentOnboardOneBinding extends ViewDataBinding {
    @NonNull
    public final IndicatorView indicatorView;
    @NonNull
    public final FrameLayout nativeAdsContainer;
    @NonNull
    public final GilRoyW700TextView nextText;

    public FragmentOnboardOneBinding(DataBindingComponent _bindingComponent, View _root, IndicatorView indicatorView,
            FrameLayout nativeAdsContainer, GilRoyW700TextView nextText) {
        // With 0 local fields, ViewDataBinding reserves no observed-field slots for this binding.
        super(_bindingComponent, _root, 0);
        this.indicatorView = indicatorView;
        this.nativeAdsContainer = nativeAdsContainer;
        this.nextText = nextText;
    }

    @NonNull
    public static FragmentOnboardOneBinding inflate(@NonNull LayoutInflater inflater) {
        // makes sure the shared binder mapper is loaded
        DataBinderMapperImpl mapper = bf1.a;
        // The cast assumes the layout id resolves to this binding class, and a mismatch throws
        // ClassCastException. The root comes back unattached.
        return (FragmentOnboardOneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_onboard_one, null, false, null);
    }

    public static FragmentOnboardOneBinding bind(@NonNull View view) {
        // makes sure the shared binder mapper is loaded
        DataBinderMapperImpl mapper = bf1.a;
        // Works on an existing tree rather than creating one.
        return (FragmentOnboardOneBinding)ViewDataBinding.bind(null, view, R.layout.fragment_onboard_one);
    }
}
