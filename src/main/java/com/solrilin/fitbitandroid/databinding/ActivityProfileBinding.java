/*
 * Abstract binding for the profile layout that exposes its FrameLayout root and returns instances
 * either by inflating the layout or by wrapping an existing view. Both paths go through
 * ViewDataBinding, which looks up the concrete subclass for the layout id, and the result is cast
 * to this type.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class ActivityProfileBinding extends ViewDataBinding {
    public ActivityProfileBinding(DataBindingComponent bindingComponent, View root, FrameLayout rootLayout) {
        // The 0 tells the base class there are no observable fields to watch, so it sets up no
        // field listeners.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }

    public final FrameLayout rootLayout;

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // reading the mapper makes sure its holder class is initialized
        DataBinderMapperImpl mapper = bf1.a;
        return (ActivityProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_profile, null, false, null);
    }

    public static ActivityProfileBinding bind(@NonNull View view) {
        // reading the mapper makes sure its holder class is initialized
        DataBinderMapperImpl mapper = bf1.a;
        return (ActivityProfileBinding) ViewDataBinding.bind(null, view, R.layout.activity_profile);
    }
}
