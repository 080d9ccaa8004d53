/*
 * Abstract binding for the daily step goal dialog that exposes the goal EditText and the OK
 * TextView and holds a HistoryStepViewModel reference. Callers create it through one of the two
 * inflate overloads or through bind, then assign the view model with setViewModel. That setter
 * only stores the reference, and getViewModel returns null until it has been called.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.ui.history.step.viewmodel.HistoryStepViewModel;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class DialogDailyStepGoalBinding extends ViewDataBinding {
    public static final int NONE;

    static {
        NONE = 0;
    }

    public DialogDailyStepGoalBinding(DataBindingComponent bindingComponent, View root, EditText stepGoalInput, TextView okText) {
        // There are zero observable fields, so the base class watches nothing.
        super(bindingComponent, root, 0);
        this.stepGoalInput = stepGoalInput;
        this.okText = okText;
    }

    public final EditText stepGoalInput;

    public final TextView okText;

    /** The step history's view model; the sheet hands the typed goal to it. */
    protected HistoryStepViewModel mViewModel;

    public HistoryStepViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * A plain assignment that calls neither requestRebind nor notifyPropertyChanged, so no binding
     * pass is scheduled by this call.
     */
    public void setViewModel(HistoryStepViewModel viewModel) {
        mViewModel = viewModel;
    }

    @NonNull
    public static DialogDailyStepGoalBinding inflate(@NonNull LayoutInflater inflater) {
        // reading the mapper makes sure its holder class is initialized
        DataBinderMapperImpl mapper = bf1.a;
        // Inflates on its own, with a null parent and no attaching.
        return (DialogDailyStepGoalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_daily_step_goal, null,
                false, null);
    }

    @NonNull
    public static DialogDailyStepGoalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // reading the mapper makes sure its holder class is initialized
        DataBinderMapperImpl mapper = bf1.a;
        // attachToRoot true adds the inflated dialog to root; false uses root only for layout
        // params.
        return (DialogDailyStepGoalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_daily_step_goal, root,
                attachToRoot, null);
    }

    public static DialogDailyStepGoalBinding bind(@NonNull View view) {
        // reading the mapper makes sure its holder class is initialized
        DataBinderMapperImpl mapper = bf1.a;
        // The view must come from the dialog_daily_step_goal layout for the returned cast to
        // succeed.
        return (DialogDailyStepGoalBinding) ViewDataBinding.bind(null, view, R.layout.dialog_daily_step_goal);
    }
}
