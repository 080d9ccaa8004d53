/*
 * Wraps the inflated number-picker layout in an object that holds its root LinearLayout and two
 * GilRoyW400NumberPicker children, one for hours and one for minutes. inflate builds the view tree
 * and hands it to bind. bind finds both pickers by id and either returns the filled binding or
 * throws, naming the first id it could not find.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400NumberPicker;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutNumberPickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GilRoyW400NumberPicker sleepGoalHourPicker;

  @NonNull
  public final GilRoyW400NumberPicker sleepGoalMinutePicker;

  public LayoutNumberPickerBinding(@NonNull LinearLayout rootView,
      @NonNull GilRoyW400NumberPicker sleepGoalHourPicker,
      @NonNull GilRoyW400NumberPicker sleepGoalMinutePicker) {
    this.rootView = rootView;
    this.sleepGoalHourPicker = sleepGoalHourPicker;
    this.sleepGoalMinutePicker = sleepGoalMinutePicker;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNumberPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the tree comes back detached and the caller has to add getRoot() to
    // a container itself.
    return bind(inflater.inflate(R.layout.layout_number_picker, null, false));
  }

  @NonNull
  public static LayoutNumberPickerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The lookups run in order and leave the block at the first null, so if both pickers are
    // absent only the hour id is reported.
    missingId: {
      id = R.id.sleepGoalPickerHour;
      GilRoyW400NumberPicker sleepGoalHourPicker = (GilRoyW400NumberPicker) ViewBindings.findChildViewById(rootView, R.id.sleepGoalPickerHour);
      if (sleepGoalHourPicker == null) {
        break missingId;
      }

      id = R.id.sleepGoalPickerMinute;
      GilRoyW400NumberPicker sleepGoalMinutePicker = (GilRoyW400NumberPicker) ViewBindings.findChildViewById(rootView, R.id.sleepGoalPickerMinute);
      if (sleepGoalMinutePicker == null) {
        break missingId;
      }

      // The hour field is filled from the sleepGoalPickerHour id and the minute field from
      // sleepGoalPickerMinute. The root cast throws ClassCastException if the layout's top element
      // is not a LinearLayout.
      return new LayoutNumberPickerBinding((LinearLayout) rootView, sleepGoalHourPicker,
          sleepGoalMinutePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
