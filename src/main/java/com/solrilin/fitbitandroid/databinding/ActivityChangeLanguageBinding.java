/*
 * Holds typed references to the change-language screen's views and produces them either by
 * inflating R.layout.activity_change_language or by binding an existing view tree. The concrete
 * subclass looks up each view and passes it to the constructor, so every field is set once and
 * cannot change. Both factories go through ViewDataBinding, which chooses the class to build for
 * this layout.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.ProductSanW400TextView;
import com.solrilin.fitbitandroid.customViews.ProductSanW700TextView;

import unnamed.bf1;
import androidx.databinding.DataBindingComponent;

public abstract class ActivityChangeLanguageBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView imgBack;

    /**
     * Typed as a FrameLayout, so callers get a container here rather than an image view.
     */
    @NonNull
    public final FrameLayout imgDone;

    @NonNull
    public final ConstraintLayout layoutContent;

    @NonNull
    public final LinearLayout layoutTitleBack;

    @NonNull
    public final RecyclerView rcvLanguage;

    @NonNull
    public final ProductSanW400TextView tvSubTitle;

    @NonNull
    public final ProductSanW700TextView tvTitleLarge;

    public ActivityChangeLanguageBinding(DataBindingComponent _bindingComponent, View _root,
                                         AppCompatImageView imgBack, FrameLayout imgDone,
                                         ConstraintLayout layoutContent, LinearLayout layoutTitleBack, RecyclerView rcvLanguage,
                                         ProductSanW400TextView tvSubTitle, ProductSanW700TextView tvTitleLarge) {
        // The 0 is the number of observable local fields this binding watches.
        super(_bindingComponent, _root, 0);
        this.imgBack = imgBack;
        this.imgDone = imgDone;
        this.layoutContent = layoutContent;
        this.layoutTitleBack = layoutTitleBack;
        this.rcvLanguage = rcvLanguage;
        this.tvSubTitle = tvSubTitle;
        this.tvTitleLarge = tvTitleLarge;
    }

    @NonNull
    public static ActivityChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // Reading the mapper makes sure it is set up before inflating.
        DataBinderMapperImpl mapper = bf1.a;
        // With no parent and attachToParent false, the caller must add getRoot() to the hierarchy
        // itself; the last null selects the default binding component.
        return (ActivityChangeLanguageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_change_language, null,
                false, null);
    }

    public static ActivityChangeLanguageBinding bind(@NonNull View view) {
        // Reading the mapper makes sure it is set up before binding.
        DataBinderMapperImpl mapper = bf1.a;
        // The view should be the root of a tree inflated from this same layout.
        return (ActivityChangeLanguageBinding) ViewDataBinding.bind(null, view, R.layout.activity_change_language);
    }

}
