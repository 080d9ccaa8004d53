/*
 * Declares the data-binding surface for a water-portion item: an icon, an amount label and a type
 * label, plus a ViewBinderModel slot. inflate and bind go through ViewDataBinding with
 * R.layout.item_water_portion and cast the binding they get back to this type.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;

import unnamed.bf1;
import androidx.databinding.DataBindingComponent;
import unnamed.ViewBinderModel;

public abstract class ItemWaterPortionBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    /**
     * Null until the subclass's setVariable assigns it. It is read when the item is clicked.
     */
    public ViewBinderModel mViewModel;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final GilRoyW400TextView amount;
    @NonNull
    public final GilRoyW400TextView type;

    static {
        // Zero matches the local field count given to the super constructor, so no observable
        // fields are tracked.
        LOCAL_FIELD_COUNT = 0;
    }

    public ItemWaterPortionBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView icon, GilRoyW400TextView amount, GilRoyW400TextView type) {
        super(bindingComponent, root, 0);
        this.icon = icon;
        this.amount = amount;
        this.type = type;
    }

    @NonNull
    public static ItemWaterPortionBinding inflate(@NonNull LayoutInflater inflater) {
        DataBinderMapperImpl mapper = bf1.a;
        // The parent is null and attachToRoot is false, so the root is returned detached. The last
        // null means no binding component is used.
        return (ItemWaterPortionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_water_portion, null, false, null);
    }

    public static ItemWaterPortionBinding bind(@NonNull View view) {
        DataBinderMapperImpl mapper = bf1.a;
        // The cast throws ClassCastException if the binding produced for this layout is not of
        // this type.
        return (ItemWaterPortionBinding) ViewDataBinding.bind(null, view, R.layout.item_water_portion);
    }
}
