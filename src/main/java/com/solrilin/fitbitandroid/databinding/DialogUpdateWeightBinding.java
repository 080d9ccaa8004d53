/*
 * Holds final references to the weight-update dialog's views: a ruler, a current-value text, a
 * title text and an OK text. Callers read these as public fields. inflate builds
 * R.layout.dialog_update_weight with no parent, and bind wraps a tree already built from it. Both
 * return the concrete subclass the data binding library chooses for that layout, and no binding
 * variables are declared.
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
import com.solrilin.fitbitandroid.customViews.RuleView;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class DialogUpdateWeightBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final RuleView ruler;

  @NonNull
  public final GilRoyW400TextView okButton;

  @NonNull
  public final GilRoyW700TextView currentText;

  @NonNull
  public final GilRoyW400TextView titleText;

  static {
    DEFAULT_VALUE = 0;
  }

  public DialogUpdateWeightBinding(DataBindingComponent _bindingComponent, View _root,
      RuleView ruler, GilRoyW400TextView okButton, GilRoyW700TextView currentText,
      GilRoyW400TextView titleText) {
    // No observable local fields, so no field listeners exist for this binding.
    super(_bindingComponent, _root, 0);
    this.ruler = ruler;
    this.okButton = okButton;
    this.currentText = currentText;
    this.titleText = titleText;
  }

  @NonNull
  public static DialogUpdateWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // the shared mapper is read but not used here
    DataBinderMapperImpl mapper = bf1.a;
    // A null parent and false attachToParent return an unattached root for the caller to place.
    return (DialogUpdateWeightBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_update_weight,
        null, false, null);
  }

  @NonNull
  public static DialogUpdateWeightBinding bind(@NonNull View root) {
    // the shared mapper is read but not used here
    DataBinderMapperImpl mapper = bf1.a;
    return (DialogUpdateWeightBinding) ViewDataBinding.bind(null, root, R.layout.dialog_update_weight);
  }
}
