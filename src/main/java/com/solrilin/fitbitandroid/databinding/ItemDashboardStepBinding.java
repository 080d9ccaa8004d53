/*
 * Declares the data-binding holder for the dashboard step card: public references to its progress
 * ring and four text views, plus the step data variable a subclass binds. The static inflate and
 * bind calls hand the work to ViewDataBinding with the item_dashboard_step layout. They cast
 * whatever it returns to this abstract type, so callers never construct it directly.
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
import com.solrilin.fitbitandroid.customViews.CircleProgressBar;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;

import unnamed.StepDataHolder;
import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class ItemDashboardStepBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final CircleProgressBar circleItemDashBoardStepProgress;
    public final GilRoyW400TextView txtItemDashBoardCal;
    @NonNull
    public final GilRoyW400TextView txtItemDashBoardDistance;
    @NonNull
    public final TextView txtItemDashBoardStep;
    @NonNull
    public final TextView txtItemDashBoardStepGoal;
    /**
     * Stays null until a value is set through setVariable. The subclass reads it at click time, so
     * a card clicked before data is set does nothing.
     */
    @Nullable
    public StepDataHolder mStepData;

    static {
        DEFAULT_VALUE = 0;
    }

    public ItemDashboardStepBinding(DataBindingComponent _bindingComponent, View _root, CircleProgressBar circleItemDashBoardStepProgress, GilRoyW400TextView txtItemDashBoardCal, GilRoyW400TextView txtItemDashBoardDistance, TextView txtItemDashBoardStep, TextView txtItemDashBoardStepGoal) {
        // The 0 tells the base class this binding observes no local fields, so updates arrive only
        // through setVariable and invalidateAll.
        super(_bindingComponent, _root, 0);
        this.circleItemDashBoardStepProgress = circleItemDashBoardStepProgress;
        this.txtItemDashBoardCal = txtItemDashBoardCal;
        this.txtItemDashBoardDistance = txtItemDashBoardDistance;
        this.txtItemDashBoardStep = txtItemDashBoardStep;
        this.txtItemDashBoardStepGoal = txtItemDashBoardStepGoal;
    }

    @NonNull
    public static ItemDashboardStepBinding inflate(@NonNull LayoutInflater inflater) {
        // Reads the shared binder mapper before inflating
        DataBinderMapperImpl mapper = bf1.a;
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a container itself.
        return (ItemDashboardStepBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_dashboard_step, null, false, null);
    }

    public static ItemDashboardStepBinding bind(@NonNull View view) {
        // Reads the shared binder mapper before binding
        DataBinderMapperImpl mapper = bf1.a;
        // The view must come from item_dashboard_step; the null first argument means no custom
        // DataBindingComponent is used.
        return (ItemDashboardStepBinding) ViewDataBinding.bind(null, view, R.layout.item_dashboard_step);
    }
}
