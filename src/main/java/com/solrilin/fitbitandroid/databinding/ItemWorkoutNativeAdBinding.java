/*
 * Declares a data-binding type for a workout native-ad item. It has no child view fields, only a
 * NativeAdViewModel slot with a nullable getter. inflate and bind go through ViewDataBinding with
 * R.layout.item_workout_native_ad and cast the result to this type.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;

import unnamed.bf1;
import unnamed.NativeAdViewModel;

public abstract class ItemWorkoutNativeAdBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public NativeAdViewModel mViewModel;

    @Nullable
    public NativeAdViewModel getViewModel() {
        // Returns null when no model has been assigned.
        return mViewModel;
    }

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * The parameter order differs from the super constructor's: the component comes last here and
     * first there.
     */
    public ItemWorkoutNativeAdBinding(View root, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static ItemWorkoutNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
        DataBinderMapperImpl mapper = bf1.a;
        // The parent is null and attachToRoot is false, so the root stays detached. The last null
        // means no binding component is given.
        return (ItemWorkoutNativeAdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_workout_native_ad, null, false, null);
    }

    public static ItemWorkoutNativeAdBinding bind(@NonNull View view) {
        DataBinderMapperImpl mapper = bf1.a;
        // The cast throws ClassCastException if the binding made for this layout is not of this
        // type.
        return (ItemWorkoutNativeAdBinding) ViewDataBinding.bind(null, view, R.layout.item_workout_native_ad);
    }
}
