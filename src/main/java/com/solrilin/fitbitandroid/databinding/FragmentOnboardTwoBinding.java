/*
 * Gives typed access to an IndicatorView, a FrameLayout container and a text view in the
 * fragment_onboard_two layout. inflate creates a detached view tree and bind wraps an existing
 * root. Both read bf1.a before handing the layout id to ViewDataBinding and casting the result.
 * The constructor stores the views and registers no observable fields.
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

public abstract class FragmentOnboardTwoBinding extends ViewDataBinding {
    @NonNull
    public final IndicatorView indicatorView;
    @NonNull
    public final FrameLayout nativeAdsContainer;
    @NonNull
    public final GilRoyW700TextView nextText;

    public FragmentOnboardTwoBinding(DataBindingComponent _bindingComponent, View _root, IndicatorView indicatorView,
            FrameLayout nativeAdsContainer, GilRoyW700TextView nextText) {
        super(_bindingComponent, _root, 0);
        this.indicatorView = indicatorView;
        this.nativeAdsContainer = nativeAdsContainer;
        this.nextText = nextText;
    }

    @NonNull
    public static FragmentOnboardTwoBinding inflate(@NonNull LayoutInflater inflater) {
        // makes sure the shared binder mapper is loaded
        DataBinderMapperImpl mapper = bf1.a;
        // Creates new views on each call, and the root is returned unattached, so the caller must
        // add it to its container.
        return (FragmentOnboardTwoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_onboard_two, null, false, null);
    }

    public static FragmentOnboardTwoBinding bind(@NonNull View view) {
        // makes sure the shared binder mapper is loaded
        DataBinderMapperImpl mapper = bf1.a;
        // Wraps the views under the given root instead of inflating new ones.
        return (FragmentOnboardTwoBinding)ViewDataBinding.bind(null, view, R.layout.fragment_onboard_two);
    }
}
