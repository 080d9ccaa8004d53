/*
 * Declares the data-binding holder for the dashboard water card: a progress ring, amount and goal
 * texts, a next-alarm text, the next-alarm frame layout, and the water data variable. inflate and
 * bind delegate to ViewDataBinding with the item_dashboard_water layout and cast the result to
 * this abstract type. Subclasses supply the concrete wiring.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.CircleProgressBar;
import com.solrilin.fitbitandroid.customViews.GilRoyW500TextView;

import unnamed.WaterDataHolder;
import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class ItemDashboardWaterBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final CircleProgressBar circleItemDashBoardWaterProgress;
    public final TextView txtItemDashBoardWaterAmount;
    public final TextView txtItemDashBoardWaterGoal;
    public final GilRoyW500TextView txtNextAlarm;
    @Nullable
    public final FrameLayout layoutNextAlarm;
    /**
     * Null until setVariable stores a holder; the subclass reads it on each click.
     */
    @Nullable
    public WaterDataHolder mWaterData;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The parameter order differs from the field order: the frame layout is the fourth argument,
     * before the two texts, and subclasses must pass their slots in this order.
     */
    public ItemDashboardWaterBinding(DataBindingComponent _bindingComponent,
                              View _root,
                              CircleProgressBar circleItemDashBoardWaterProgress,
                              FrameLayout layoutNextAlarm,
                              TextView txtItemDashBoardWaterAmount,
                              TextView txtItemDashBoardWaterGoal, GilRoyW500TextView txtNextAlarm) {
        // Passing 0 observed local fields means changes come only through setVariable and
        // invalidateAll.
        super(_bindingComponent, _root, 0);

        this.circleItemDashBoardWaterProgress = circleItemDashBoardWaterProgress;
        this.layoutNextAlarm = layoutNextAlarm;
        this.txtItemDashBoardWaterAmount = txtItemDashBoardWaterAmount;
        this.txtItemDashBoardWaterGoal = txtItemDashBoardWaterGoal;
        this.txtNextAlarm = txtNextAlarm;
    }

    @NonNull
    public static ItemDashboardWaterBinding inflate(@NonNull LayoutInflater inflater) {
        // Reads the shared binder mapper before inflating
        DataBinderMapperImpl mapper = bf1.a;
        // No parent and no attach, so the caller adds the returned root to its container.
        return (ItemDashboardWaterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_dashboard_water, null, false, null);
    }

    public static ItemDashboardWaterBinding bind(@NonNull View view) {
        // Reads the shared binder mapper before binding
        DataBinderMapperImpl mapper = bf1.a;
        // The view must have been inflated from item_dashboard_water; null selects no custom
        // binding component.
        return (ItemDashboardWaterBinding) ViewDataBinding.bind(null, view, R.layout.item_dashboard_water);
    }
}
