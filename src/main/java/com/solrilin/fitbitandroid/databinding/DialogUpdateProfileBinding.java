/*
 * Holds final references to the profile-update dialog's views: a birthday date picker, a gender
 * radio group with female, male and other buttons, and an OK text. inflate builds
 * R.layout.dialog_update_profile with no parent, and bind wraps a tree already inflated from it.
 * Both return the subclass the data binding library picks for that layout. Because no binding
 * variables are declared, callers work only with the public fields.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400RadioButton;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class DialogUpdateProfileBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final GilRoyW400TextView okButton;

  @NonNull
  public final DatePicker birthDayPicker;

  @NonNull
  public final RadioGroup genderGroup;

  @NonNull
  public final GilRoyW400RadioButton femaleRadio;

  @NonNull
  public final GilRoyW400RadioButton maleRadio;

  @NonNull
  public final GilRoyW400RadioButton otherRadio;

  static {
    DEFAULT_VALUE = 0;
  }

  public DialogUpdateProfileBinding(DataBindingComponent _bindingComponent, View _root,
      GilRoyW400TextView okButton, DatePicker birthDayPicker, RadioGroup genderGroup,
      GilRoyW400RadioButton femaleRadio, GilRoyW400RadioButton maleRadio,
      GilRoyW400RadioButton otherRadio) {
    // No observable local fields, so no change listeners are registered.
    super(_bindingComponent, _root, 0);
    this.okButton = okButton;
    this.birthDayPicker = birthDayPicker;
    this.genderGroup = genderGroup;
    this.femaleRadio = femaleRadio;
    this.maleRadio = maleRadio;
    this.otherRadio = otherRadio;
  }

  @NonNull
  public static DialogUpdateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // the shared mapper is read but not used here
    DataBinderMapperImpl mapper = bf1.a;
    // The root comes back unattached because no parent is given and attachToParent is false, so
    // the caller must place it.
    return (DialogUpdateProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_update_profile,
        null, false, null);
  }

  @NonNull
  public static DialogUpdateProfileBinding bind(@NonNull View root) {
    // the shared mapper is read but not used here
    DataBinderMapperImpl mapper = bf1.a;
    return (DialogUpdateProfileBinding) ViewDataBinding.bind(null, root, R.layout.dialog_update_profile);
  }
}
