/*
 * Gives typed access to three views of the fragment_onboard_help_us layout: a close image and two
 * text views of different weights. inflate builds a fresh detached view tree and bind wraps an
 * existing root. Each reads bf1.a before handing the layout id to ViewDataBinding and casting the
 * result. The constructor stores the views in final fields and tracks no observable data.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW500TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class FragmentOnboardHelpUsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView closeImage;
    @NonNull
    public final GilRoyW500TextView contentText;
    @NonNull
    public final GilRoyW600TextView titleText;

    public FragmentOnboardHelpUsBinding(DataBindingComponent _bindingComponent, View _root, AppCompatImageView closeImage,
            GilRoyW500TextView contentText, GilRoyW600TextView titleText) {
        // Zero local fields means nothing in this binding is observed for changes.
        super(_bindingComponent, _root, 0);
        this.closeImage = closeImage;
        this.contentText = contentText;
        this.titleText = titleText;
    }

    @NonNull
    public static FragmentOnboardHelpUsBinding inflate(@NonNull LayoutInflater inflater) {
        // makes sure the shared binder mapper is loaded
        DataBinderMapperImpl mapper = bf1.a;
        // With a null parent and no attach, the root's XML layout params are not generated, and
        // the caller must add the root to a container itself.
        return (FragmentOnboardHelpUsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_onboard_help_us, null, false, null);
    }

    public static FragmentOnboardHelpUsBinding bind(@NonNull View view) {
        // makes sure the shared binder mapper is loaded
        DataBinderMapperImpl mapper = bf1.a;
        // Wraps the views under the given root instead of inflating new ones. The cast assumes the
        // layout id resolves to this binding class.
        return (FragmentOnboardHelpUsBinding)ViewDataBinding.bind(null, view, R.layout.fragment_onboard_help_us);
    }
}
