/*
 * Gives typed access to two text views and a close image from the
 * fragment_request_rewarded_ad_dialog layout. inflate builds a new detached tree and bind wraps an
 * existing root. Both read bf1.a first, then let ViewDataBinding resolve the binding for the
 * layout id and cast it to this type. The constructor stores the three views and observes no
 * fields.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class FragmentRequestRewardedAdDialogBinding extends ViewDataBinding {
    @NonNull
    public final GilRoyW700TextView confirmText;
    @NonNull
    public final GilRoyW700TextView laterText;
    @NonNull
    public final AppCompatImageView closeImage;

    public FragmentRequestRewardedAdDialogBinding(DataBindingComponent _bindingComponent, View _root,
            GilRoyW700TextView confirmText, GilRoyW700TextView laterText, AppCompatImageView closeImage) {
        // Zero observable local fields, because this binding only exposes views.
        super(_bindingComponent, _root, 0);
        this.confirmText = confirmText;
        this.laterText = laterText;
        this.closeImage = closeImage;
    }

    @NonNull
    public static FragmentRequestRewardedAdDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // makes sure the shared binder mapper is loaded
        DataBinderMapperImpl mapper = bf1.a;
        // The root is returned unattached and without a parent, so the caller must add it to a
        // container.
        return (FragmentRequestRewardedAdDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_request_rewarded_ad_dialog, null, false, null);
    }

    public static FragmentRequestRewardedAdDialogBinding bind(@NonNull View view) {
        // makes sure the shared binder mapper is loaded
        DataBinderMapperImpl mapper = bf1.a;
        // Works on the tree under the given root and creates no new views.
        return (FragmentRequestRewardedAdDialogBinding)ViewDataBinding.bind(null, view, R.layout.fragment_request_rewarded_ad_dialog);
    }
}
