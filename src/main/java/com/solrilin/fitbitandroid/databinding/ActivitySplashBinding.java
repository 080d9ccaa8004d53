/*
 * Abstract binding for the splash layout that exposes the banner LinearLayout and the
 * ConstraintLayout root as final fields, each set once in the constructor. inflate builds the
 * layout with no parent and does not attach it, leaving placement to the caller. bind wraps a view
 * already inflated from the same layout, and both cast the base-class result to this type.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class ActivitySplashBinding extends ViewDataBinding {
    public ActivitySplashBinding(DataBindingComponent bindingComponent, View root, LinearLayout bannerLayout,
            ConstraintLayout rootLayout) {
        // With zero observable fields, the base class registers no change listeners.
        super(bindingComponent, root, 0);
        this.bannerLayout = bannerLayout;
        this.rootLayout = rootLayout;
    }

    public final LinearLayout bannerLayout;

    public final ConstraintLayout rootLayout;

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        // reading the mapper makes sure its holder class is initialized
        DataBinderMapperImpl mapper = bf1.a;
        return (ActivitySplashBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, null, false, null);
    }

    public static ActivitySplashBinding bind(@NonNull View view) {
        // reading the mapper makes sure its holder class is initialized
        DataBinderMapperImpl mapper = bf1.a;
        return (ActivitySplashBinding) ViewDataBinding.bind(null, view, R.layout.activity_splash);
    }
}
