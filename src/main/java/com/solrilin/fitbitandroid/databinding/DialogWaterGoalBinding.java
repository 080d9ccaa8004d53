/*
 * Holds final references to the water-goal dialog's input field and OK text. inflate builds
 * R.layout.dialog_water_goal with no parent, and bind wraps an existing tree of it; each returns
 * the concrete subclass for that layout. With no binding variables, callers use the two public
 * fields directly.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class DialogWaterGoalBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final EditText input;

  @NonNull
  public final GilRoyW400TextView okButton;

  static {
    DEFAULT_VALUE = 0;
  }

  public DialogWaterGoalBinding(DataBindingComponent _bindingComponent, View _root,
      EditText input, GilRoyW400TextView okButton) {
    // No observable local fields are declared.
    super(_bindingComponent, _root, 0);
    this.input = input;
    this.okButton = okButton;
  }

  @NonNull
  public static DialogWaterGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // the shared mapper is read but not used here
    DataBinderMapperImpl mapper = bf1.a;
    // The root is returned unattached, so the caller adds it to its parent.
    return (DialogWaterGoalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_water_goal,
        null, false, null);
  }

  @NonNull
  public static DialogWaterGoalBinding bind(@NonNull View root) {
    // the shared mapper is read but not used here
    DataBinderMapperImpl mapper = bf1.a;
    return (DialogWaterGoalBinding) ViewDataBinding.bind(null, root, R.layout.dialog_water_goal);
  }
}
