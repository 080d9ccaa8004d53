/*
 * Declares the data-binding holder for the dashboard weight card: the weight value and weight goal
 * text views plus the weight data variable. inflate and bind delegate to ViewDataBinding with the
 * item_dashboard_weight layout and cast the result to this abstract type.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;

import unnamed.WeightDataHolder;
import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class ItemDashboardWeightBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final TextView txtItemDashBoardWeightGoal;
    public final TextView txtItemDashBoardWeightVal;
    /**
     * Null until setVariable stores a holder; the subclass reads it on click.
     */
    @Nullable
    public WeightDataHolder mWeightData;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The goal text comes before the value text, the reverse of their slot numbers in the
     * subclass, which must pass them in this order.
     */
    public ItemDashboardWeightBinding(DataBindingComponent _bindingComponent,
                               View _root,
                               TextView txtItemDashBoardWeightGoal,
                               TextView txtItemDashBoardWeightVal) {
        // 0 observed local fields, so only setVariable and invalidateAll drive updates.
        super(_bindingComponent, _root, 0);

        this.txtItemDashBoardWeightGoal = txtItemDashBoardWeightGoal;
        this.txtItemDashBoardWeightVal = txtItemDashBoardWeightVal;
    }


    @NonNull
    public static ItemDashboardWeightBinding inflate(@NonNull LayoutInflater inflater) {
        // Reads the shared binder mapper before inflating
        DataBinderMapperImpl mapper = bf1.a;
        // No parent and no attach, so the caller adds the root to a container.
        return (ItemDashboardWeightBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_dashboard_weight, null, false,
                null);
    }

    public static ItemDashboardWeightBinding bind(@NonNull View view) {
        // Reads the shared binder mapper before binding
        DataBinderMapperImpl mapper = bf1.a;
        // The view must come from item_dashboard_weight; null means no custom binding component.
        return (ItemDashboardWeightBinding) ViewDataBinding.bind(null, view, R.layout.item_dashboard_weight);
    }
}
