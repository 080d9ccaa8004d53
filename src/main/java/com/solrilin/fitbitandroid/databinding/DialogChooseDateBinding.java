/*
 * Abstract binding for the date range dialog, exposing the start date, end date and OK text views
 * that the subclass passes in once through the constructor. inflate creates the dialog layout
 * without attaching it to any parent, and bind wraps a view already inflated from the same layout.
 * Both delegate to ViewDataBinding and cast the result.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class DialogChooseDateBinding extends ViewDataBinding {
    public static final int NONE;

    static {
        // NONE is fixed at 0 when the class is first initialized.
        NONE = 0;
    }

    public DialogChooseDateBinding(DataBindingComponent bindingComponent, View root, GilRoyW700TextView endDateText,
            GilRoyW400TextView okText, GilRoyW700TextView startDateText) {
        // There are zero observable fields, so no field listeners are set up.
        super(bindingComponent, root, 0);
        this.endDateText = endDateText;
        this.okText = okText;
        this.startDateText = startDateText;
    }

    public final GilRoyW700TextView endDateText;

    public final GilRoyW400TextView okText;

    public final GilRoyW700TextView startDateText;

    @NonNull
    public static DialogChooseDateBinding inflate(@NonNull LayoutInflater inflater) {
        // reading the mapper makes sure its holder class is initialized
        DataBinderMapperImpl mapper = bf1.a;
        return (DialogChooseDateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_choose_date, null, false, null);
    }

    public static DialogChooseDateBinding bind(@NonNull View view) {
        // reading the mapper makes sure its holder class is initialized
        DataBinderMapperImpl mapper = bf1.a;
        // Passing a null component means no custom binding adapters are supplied.
        return (DialogChooseDateBinding) ViewDataBinding.bind(null, view, R.layout.dialog_choose_date);
    }
}
