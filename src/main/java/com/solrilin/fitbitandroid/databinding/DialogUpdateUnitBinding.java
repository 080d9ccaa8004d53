/*
 * Holds final references to the unit-settings dialog's views: a height radio group with centimetre
 * and inch buttons, a weight radio group with kilogram and pound buttons, and an OK text. inflate
 * builds R.layout.dialog_update_unit without a parent, and bind wraps a tree already inflated from
 * it. Each returns the subclass chosen for that layout by the data binding library, and callers
 * read the public fields directly.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400RadioButton;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class DialogUpdateUnitBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final GilRoyW400TextView okButton;

  @NonNull
  public final RadioGroup heightGroup;

  @NonNull
  public final RadioGroup weightGroup;

  @NonNull
  public final GilRoyW400RadioButton heightCmRadio;

  @NonNull
  public final GilRoyW400RadioButton heightInchRadio;

  @NonNull
  public final GilRoyW400RadioButton weightKgRadio;

  @NonNull
  public final GilRoyW400RadioButton weightPoundRadio;

  static {
    // Assigned in the static block rather than at the declaration, so by the language rules it is
    // not a compile-time constant and is not inlined into callers.
    DEFAULT_VALUE = 0;
  }

  public DialogUpdateUnitBinding(DataBindingComponent _bindingComponent, View _root,
      GilRoyW400TextView okButton, RadioGroup heightGroup, RadioGroup weightGroup,
      GilRoyW400RadioButton heightCmRadio, GilRoyW400RadioButton heightInchRadio,
      GilRoyW400RadioButton weightKgRadio, GilRoyW400RadioButton weightPoundRadio) {
    // Passes 0 observable local fields, so no field listeners exist.
    super(_bindingComponent, _root, 0);
    this.okButton = okButton;
    this.heightGroup = heightGroup;
    this.weightGroup = weightGroup;
    this.heightCmRadio = heightCmRadio;
    this.heightInchRadio = heightInchRadio;
    this.weightKgRadio = weightKgRadio;
    this.weightPoundRadio = weightPoundRadio;
  }

  @NonNull
  public static DialogUpdateUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // the shared mapper is read but not used here
    DataBinderMapperImpl mapper = bf1.a;
    // The inflated root is returned unattached; the caller is responsible for adding it to a
    // parent.
    return (DialogUpdateUnitBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_update_unit,
        null, false, null);
  }

  @NonNull
  public static DialogUpdateUnitBinding bind(@NonNull View root) {
    // the shared mapper is read but not used here
    DataBinderMapperImpl mapper = bf1.a;
    return (DialogUpdateUnitBinding) ViewDataBinding.bind(null, root, R.layout.dialog_update_unit);
  }
}
