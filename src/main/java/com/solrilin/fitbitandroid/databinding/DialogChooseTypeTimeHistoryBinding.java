/*
 * Abstract binding for the dialog that chooses between daily and weekly history, exposing an icon,
 * a LinearLayout and a TextView for each choice. The fields are final and set only in the
 * constructor, from what the subclass passes. There are three factories: two inflate the
 * dialog_choose_type_time_history layout, one on its own and one against a parent the caller
 * gives, and bind wraps a view already built from that layout.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class DialogChooseTypeTimeHistoryBinding extends ViewDataBinding {
    public static final int NONE;

    static {
        // NONE holds 0 once the class initializes.
        NONE = 0;
    }

    public DialogChooseTypeTimeHistoryBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView dailyIcon,
            AppCompatImageView weeklyIcon, LinearLayout dailyLayout, LinearLayout weeklyLayout, TextView dailyText,
            TextView weeklyText) {
        // With no observable fields, field change tracking stays empty.
        super(bindingComponent, root, 0);
        this.dailyIcon = dailyIcon;
        this.weeklyIcon = weeklyIcon;
        this.dailyLayout = dailyLayout;
        this.weeklyLayout = weeklyLayout;
        this.dailyText = dailyText;
        this.weeklyText = weeklyText;
    }

    public final AppCompatImageView dailyIcon;

    public final AppCompatImageView weeklyIcon;

    public final LinearLayout dailyLayout;

    public final LinearLayout weeklyLayout;

    public final TextView dailyText;

    public final TextView weeklyText;

    @NonNull
    public static DialogChooseTypeTimeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // reading the mapper makes sure its holder class is initialized
        DataBinderMapperImpl mapper = bf1.a;
        // A null parent with attach false means the root gets no parent layout params and is not
        // added anywhere.
        return (DialogChooseTypeTimeHistoryBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.dialog_choose_type_time_history, null, false, null);
    }

    @NonNull
    public static DialogChooseTypeTimeHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // reading the mapper makes sure its holder class is initialized
        DataBinderMapperImpl mapper = bf1.a;
        // When root is given, the inflated root takes its layout params from it. attachToRoot true
        // also adds the view to root; false leaves adding it to the caller.
        return (DialogChooseTypeTimeHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_choose_type_time_history, root,
                attachToRoot, null);
    }

    public static DialogChooseTypeTimeHistoryBinding bind(@NonNull View view) {
        // reading the mapper makes sure its holder class is initialized
        DataBinderMapperImpl mapper = bf1.a;
        return (DialogChooseTypeTimeHistoryBinding) ViewDataBinding.bind(null, view, R.layout.dialog_choose_type_time_history);
    }
}
