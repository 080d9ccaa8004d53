/*
 * Typed entry points for the activity_direct_store_onboard_two layout. bind wraps a view that is
 * already inflated and inflate builds a new tree. Both go through ViewDataBinding with no binding
 * component and cast the result to this type.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;

import unnamed.bf1;

public abstract class ActivityDirectStoreOnboardTwoBinding extends ViewDataBinding {

    public ActivityDirectStoreOnboardTwoBinding(View view, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, view, localFieldCount);
    }

    public static ActivityDirectStoreOnboardTwoBinding bind(@NonNull View view) {
        DataBinderMapperImpl mapper = bf1.a;
        // The cast throws ClassCastException if the layout resolves to a binding of another class.
        return (ActivityDirectStoreOnboardTwoBinding) ViewDataBinding.bind(null, view, R.layout.activity_direct_store_onboard_two);
    }

    @NonNull
    public static ActivityDirectStoreOnboardTwoBinding inflate(@NonNull LayoutInflater inflater) {
        DataBinderMapperImpl mapper = bf1.a;
        // The parent is null and attachToParent is false, so the caller must add the returned root
        // to a container itself.
        return (ActivityDirectStoreOnboardTwoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_direct_store_onboard_two, null, false, null);
    }
}
