/*
 * Abstract binding for the sleep goal dialog that exposes the OK text and a nested
 * LayoutNumberPickerBinding, which wraps the included number picker instead of a raw view. The
 * subclass passes both in once. inflate and bind produce an instance from the dialog_sleep_goal
 * layout, and inflate leaves it unattached.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class DialogSleepGoalBinding extends ViewDataBinding {
    public static final int NONE;

    static {
        NONE = 0;
    }

    public DialogSleepGoalBinding(DataBindingComponent bindingComponent, View root, LayoutNumberPickerBinding layoutNumberPicker,
            GilRoyW400TextView okText) {
        super(bindingComponent, root, 0);
        this.layoutNumberPicker = layoutNumberPicker;
        this.okText = okText;
    }

    /**
     * This is a binding, not a view, so the picker's own views are reached through its fields. It
     * is null when the subclass finds no include view.
     */
    public final LayoutNumberPickerBinding layoutNumberPicker;

    public final GilRoyW400TextView okText;

    @NonNull
    public static DialogSleepGoalBinding inflate(@NonNull LayoutInflater inflater) {
        // reading the mapper makes sure its holder class is initialized
        DataBinderMapperImpl mapper = bf1.a;
        return (DialogSleepGoalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_sleep_goal, null, false, null);
    }

    public static DialogSleepGoalBinding bind(@NonNull View view) {
        // reading the mapper makes sure its holder class is initialized
        DataBinderMapperImpl mapper = bf1.a;
        return (DialogSleepGoalBinding) ViewDataBinding.bind(null, view, R.layout.dialog_sleep_goal);
    }
}
