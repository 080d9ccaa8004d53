/*
 * Gives typed access to the IndicatorView, a FrameLayout container and a text view of the
 * fragment_onboard_three layout. inflate builds a new view tree that is not attached to any
 * parent, while bind wraps a root that already exists. Each reads bf1.a before delegating to
 * ViewDataBinding and casting the result to this type.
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

public abstract class FragmentOnboardThreeBinding extends ViewDataBinding {
    @NonNull
    public final IndicatorView indicatorView;
    @NonNull
    public final FrameLayout nativeAdsContainer;
    @NonNull
    public final GilRoyW700TextView nextText;

    public FragmentOnboardThreeBinding(DataBindingComponent _bindingComponent, View _root,
            IndicatorView indicatorView, FrameLayout nativeAdsContainer, GilRoyW700TextView nextText) {
        // No observable local fields are tracked.
        super(_bindingComponent, _root, 0);
        this.indicatorView = indicatorView;
        this.nativeAdsContainer = nativeAdsContainer;
        this.nextText = nextText;
    }

    @NonNull
    public static FragmentOnboardThreeBinding inflate(@NonNull LayoutInflater inflater) {
        // makes sure the shared binder mapper is loaded
        DataBinderMapperImpl mapper = bf1.a;
        // With a null parent, the root's XML layout params are not generated, and false keeps the
        // root unattached until the caller adds it.
        return (FragmentOnboardThreeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_onboard_three, null, false, null);
    }

    public static FragmentOnboardThreeBinding bind(@NonNull View view) {
        // makes sure the shared binder mapper is loaded
        DataBinderMapperImpl mapper = bf1.a;
        // Reuses the views under the given root, so no new inflation happens.
        return (FragmentOnboardThreeBinding)ViewDataBinding.bind(null, view, R.layout.fragment_onboard_three);
    }
}
