/*
 * Typed handle for the activity_direct_store_two layout. Its final fields give access to the
 * scroll container, the benefit and store lists, the free plan view, the legal links and the term
 * text. The constructor stores the views it is handed and registers zero observable fields. bind
 * and inflate obtain an instance through ViewDataBinding using this layout's id and cast it to
 * this type.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class ActivityDirectStoreTwoBinding extends ViewDataBinding {

    public final RippleView privacyPolicyView;

    /**
     * The NestedScrollView passed in by the caller, kept so code can scroll the screen directly.
     */
    public final NestedScrollView scrollView;

    public final RecyclerView benefitList;

    public final RecyclerView directStoreList;

    public final View separatorView;

    public final RippleView termAndConditionsView;

    public final GilRoyW400TextView termText;

    /**
     * The free plan view; in the Impl's table, id txtDirectStoreTwoFreePlan sits in slot 3.
     */
    public final RippleView freePlanView;

    /**
     * Fields are filled by argument position, and separateView is stored as separatorView.
     * Swapping two arguments of the same type, such as the two RecyclerViews, would compile but
     * bind the wrong views.
     */
    public ActivityDirectStoreTwoBinding(DataBindingComponent bindingComponent, View root, RippleView privacyPolicyView, NestedScrollView scrollView, RecyclerView benefitList, RecyclerView directStoreList, View separateView, RippleView termAndConditionsView, GilRoyW400TextView termText, RippleView freePlanView) {
        super(bindingComponent, root, 0);
        this.privacyPolicyView = privacyPolicyView;
        this.scrollView = scrollView;
        this.benefitList = benefitList;
        this.directStoreList = directStoreList;
        this.separatorView = separateView;
        this.termAndConditionsView = termAndConditionsView;
        this.termText = termText;
        this.freePlanView = freePlanView;
    }

    public static ActivityDirectStoreTwoBinding bind(@NonNull View view) {
        DataBinderMapperImpl mapper = bf1.a;
        // The cast throws ClassCastException if the layout maps to a binding of another class.
        return (ActivityDirectStoreTwoBinding) ViewDataBinding.bind(null, view, R.layout.activity_direct_store_two);
    }

    @NonNull
    public static ActivityDirectStoreTwoBinding inflate(@NonNull LayoutInflater inflater) {
        DataBinderMapperImpl mapper = bf1.a;
        // Null parent and attachToParent false, so the caller must attach the returned root.
        return (ActivityDirectStoreTwoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_direct_store_two, null, false, null);
    }
}
