/*
 * Holds final references to the height-update dialog's views: a ruler, a current-value text, a
 * title text and an OK text. Callers read these directly as public fields. inflate builds
 * R.layout.dialog_update_height, and bind wraps a view tree already built from that layout. Both
 * return the concrete subclass that the data binding library selects for the layout, and no
 * binding variables are declared.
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

public abstract class DialogUpdateHeightBinding extends ViewDataBinding {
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

  public DialogUpdateHeightBinding(DataBindingComponent _bindingComponent, View _root,
      RuleView ruler, GilRoyW400TextView okButton, GilRoyW700TextView currentText,
      GilRoyW400TextView titleText) {
    // The count of observable local fields is 0, so no field change listeners are set up for this
    // binding.
    super(_bindingComponent, _root, 0);
    this.ruler = ruler;
    this.okButton = okButton;
    this.currentText = currentText;
    this.titleText = titleText;
  }

  @NonNull
  public static DialogUpdateHeightBinding inflate(@NonNull LayoutInflater inflater) {
    // the shared mapper is read but not used here
    DataBinderMapperImpl mapper = bf1.a;
    // With a null parent and attachToParent false, the returned root is unattached, and the caller
    // must add it to a parent or window itself.
    return (DialogUpdateHeightBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_update_height,
        null, false, null);
  }

  @NonNull
  public static DialogUpdateHeightBinding bind(@NonNull View root) {
    // the shared mapper is read but not used here
    DataBinderMapperImpl mapper = bf1.a;
    return (DialogUpdateHeightBinding) ViewDataBinding.bind(null, root, R.layout.dialog_update_height);
  }
}
