/*
 * Typed handle for the activity_direct_store_sept layout. Its final fields expose two lists, a
 * trial switch, the cancel-any-time text, a free plan view and the legal links. The constructor
 * stores whatever the Impl subclass passes and registers zero observable fields. bind and inflate
 * get an instance through ViewDataBinding using this layout's id and cast it to this type.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class ActivityDirectStoreSeptBinding extends ViewDataBinding {

    public final RippleView privacyPolicyView;

    public final RecyclerView directStoreList;

    /**
     * Filled from rvDirectStoreTwoBenefit; directStoreList above comes from rvDirectStoreTwo.
     */
    public final RecyclerView benefitList;

    public final View separatorView;

    /**
     * The trial toggle, filled from the view with id swTrial.
     */
    public final SwitchCompat trialSwitch;

    public final RippleView termAndConditionsView;

    public final GilRoyW700TextView cancelAnyTimeText;

    public final GilRoyW400TextView termText;

    /**
     * Filled from txtDirectStoreTwoFreePlan.
     */
    public final RippleView freePlanView;

    /**
     * Parameter position decides which view lands in which field. The separateView argument is
     * stored as separatorView.
     */
    public ActivityDirectStoreSeptBinding(DataBindingComponent bindingComponent, View root, RippleView privacyPolicyView, RecyclerView directStoreList, RecyclerView benefitList, View separateView, SwitchCompat trialSwitch, RippleView termAndConditionsView, GilRoyW700TextView cancelAnyTimeText, GilRoyW400TextView termText, RippleView freePlanView) {
        super(bindingComponent, root, 0);
        this.privacyPolicyView = privacyPolicyView;
        this.directStoreList = directStoreList;
        this.benefitList = benefitList;
        this.separatorView = separateView;
        this.trialSwitch = trialSwitch;
        this.termAndConditionsView = termAndConditionsView;
        this.cancelAnyTimeText = cancelAnyTimeText;
        this.termText = termText;
        this.freePlanView = freePlanView;
    }

    public static ActivityDirectStoreSeptBinding bind(@NonNull View view) {
        DataBinderMapperImpl mapper = bf1.a;
        // The cast throws ClassCastException if the layout resolves to a binding of another class.
        return (ActivityDirectStoreSeptBinding) ViewDataBinding.bind(null, view, R.layout.activity_direct_store_sept);
    }

    @NonNull
    public static ActivityDirectStoreSeptBinding inflate(@NonNull LayoutInflater inflater) {
        DataBinderMapperImpl mapper = bf1.a;
        // No parent and no attaching, so the caller must place the returned root itself.
        return (ActivityDirectStoreSeptBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_direct_store_sept, null, false, null);
    }
}
