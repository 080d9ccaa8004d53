/*
 * Holds final references to the weight-goal dialog's views: a ruler, a current-value text and an
 * OK text. Callers read these directly as public fields. inflate builds
 * R.layout.dialog_weight_goal without a parent, and bind wraps an already inflated tree. Both
 * return the concrete subclass the data binding library picks for that layout. Unlike the
 * weight-update dialog, there is no title view.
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

public abstract class DialogWeightGoalBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final RuleView ruler;

  @NonNull
  public final GilRoyW400TextView okButton;

  @NonNull
  public final GilRoyW700TextView currentText;

  static {
    DEFAULT_VALUE = 0;
  }

  public DialogWeightGoalBinding(DataBindingComponent _bindingComponent, View _root,
      RuleView ruler, GilRoyW400TextView okButton, GilRoyW700TextView currentText) {
    // Zero observable local fields, so no listeners are registered.
    super(_bindingComponent, _root, 0);
    this.ruler = ruler;
    this.okButton = okButton;
    this.currentText = currentText;
  }

  @NonNull
  public static DialogWeightGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // the shared mapper is read but not used here
    DataBinderMapperImpl mapper = bf1.a;
    // The root is returned unattached; the caller must add it.
    return (DialogWeightGoalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_weight_goal,
        null, false, null);
  }

  @NonNull
  public static DialogWeightGoalBinding bind(@NonNull View root) {
    // the shared mapper is read but not used here
    DataBinderMapperImpl mapper = bf1.a;
    return (DialogWeightGoalBinding) ViewDataBinding.bind(null, root, R.layout.dialog_weight_goal);
  }
}
