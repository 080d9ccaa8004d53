/*
 * Declares the data-binding surface for a synced-data row: date, distance, heart-rate and steps
 * text views plus a SyncDataModel slot. The static inflate and bind methods go through
 * ViewDataBinding with R.layout.item_sync_data_success and cast the binding they get back to this
 * type. A subclass wires the click handling and fills mViewModel.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView;

import unnamed.bf1;
import androidx.databinding.DataBindingComponent;
import unnamed.SyncDataModel;

public abstract class ItemSyncDataSuccessBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    /**
     * Null until a model is set through setVariable. Click handling reads it at the moment of the
     * click.
     */
    public SyncDataModel mViewModel;
    @NonNull
    public final GilRoyW600TextView date;
    @NonNull
    public final GilRoyW400TextView distance;
    @NonNull
    public final GilRoyW400TextView hearRate;
    @NonNull
    public final GilRoyW400TextView steps;

    static {
        // Zero matches the local field count given to the super constructor, so no observable
        // fields are tracked for this layout.
        LOCAL_FIELD_COUNT = 0;
    }

    public ItemSyncDataSuccessBinding(DataBindingComponent bindingComponent, View root, GilRoyW600TextView date, GilRoyW400TextView distance, GilRoyW400TextView hearRate, GilRoyW400TextView steps) {
        // The third argument is the local field count. It is zero here, the same as
        // LOCAL_FIELD_COUNT.
        super(bindingComponent, root, 0);
        this.date = date;
        this.distance = distance;
        this.hearRate = hearRate;
        this.steps = steps;
    }

    @NonNull
    public static ItemSyncDataSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        DataBinderMapperImpl mapper = bf1.a;
        // The parent is null and attachToRoot is false, so the root stays detached. The last null
        // means no DataBindingComponent is supplied.
        return (ItemSyncDataSuccessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_sync_data_success, null, false, null);
    }

    public static ItemSyncDataSuccessBinding bind(@NonNull View view) {
        DataBinderMapperImpl mapper = bf1.a;
        // The cast throws ClassCastException if the binding made for this layout is not of this
        // type.
        return (ItemSyncDataSuccessBinding) ViewDataBinding.bind(null, view, R.layout.item_sync_data_success);
    }
}
