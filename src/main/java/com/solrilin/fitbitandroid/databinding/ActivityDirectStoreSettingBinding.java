/*
 * Typed handle for the activity_direct_store_setting layout. It exposes the back image, the
 * settings list, the legal links and the term text as final fields. The constructor keeps the
 * views passed in by the Impl subclass and registers zero observable fields. bind and inflate
 * resolve an instance through ViewDataBinding for this layout id and cast it to this type.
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
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class ActivityDirectStoreSettingBinding extends ViewDataBinding {

    /**
     * Filled from imgDirectStoreSettingBack.
     */
    public final AppCompatImageView backImage;

    public final RippleView privacyPolicyView;

    /**
     * Filled from rvDirectStoreSetting.
     */
    public final RecyclerView settingList;

    public final View separatorView;

    public final RippleView termAndConditionsView;

    public final GilRoyW400TextView termText;

    /**
     * The separateView argument is stored as separatorView, and the order of arguments decides
     * each field.
     */
    public ActivityDirectStoreSettingBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView backImage, RippleView privacyPolicyView, RecyclerView settingList, View separateView, RippleView termAndConditionsView, GilRoyW400TextView termText) {
        super(bindingComponent, root, 0);
        this.backImage = backImage;
        this.privacyPolicyView = privacyPolicyView;
        this.settingList = settingList;
        this.separatorView = separateView;
        this.termAndConditionsView = termAndConditionsView;
        this.termText = termText;
    }

    public static ActivityDirectStoreSettingBinding bind(@NonNull View view) {
        DataBinderMapperImpl mapper = bf1.a;
        // The cast throws ClassCastException if the view belongs to a layout bound by another
        // class.
        return (ActivityDirectStoreSettingBinding) ViewDataBinding.bind(null, view, R.layout.activity_direct_store_setting);
    }

    @NonNull
    public static ActivityDirectStoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
        DataBinderMapperImpl mapper = bf1.a;
        // Inflates unattached and with no parent, so the caller places the root.
        return (ActivityDirectStoreSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_direct_store_setting, null, false, null);
    }
}
