/*
 * Binds the units sheet: a LinearLayout root with an OK text view and nine GilRoyW400RadioButton
 * choices. bind requires all ten children, checks them in a fixed order and stops at the first one
 * that is absent, naming it in a NullPointerException. Only the root is kept in the returned
 * object, so the binding gives no direct handle on the radio buttons. inflate creates a detached
 * tree and sends it through the same checks.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400RadioButton;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SheetUnitsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public SheetUnitsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetUnitsBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root has no parent, so attaching it is left to the caller.
    return bind(inflater.inflate(R.layout.sheet_units, null, false));
  }

  @NonNull
  public static SheetUnitsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The checks run in this order: btnOkUnit, radio_calo, radio_centi_kilo, radio_feet_mile,
    // radio_kilo, radio_kilograms, radio_ml, radio_oz, radio_pound, radio_stone. A layout missing
    // both radio_oz and radio_stone is reported as missing radio_oz, because the block exits
    // before reaching the later one.
    missingId: {
      id = R.id.btnOkUnit;
      GilRoyW400TextView btnOkUnit = (GilRoyW400TextView) ViewBindings.findChildViewById(rootView, R.id.btnOkUnit);
      if (btnOkUnit == null) {
        break missingId;
      }

      id = R.id.radio_calo;
      // Each radio lookup casts to GilRoyW400RadioButton, so a view with a matching id but another
      // class throws ClassCastException rather than the missing-view error.
      GilRoyW400RadioButton radioCalo = (GilRoyW400RadioButton) ViewBindings.findChildViewById(rootView, R.id.radio_calo);
      if (radioCalo == null) {
        break missingId;
      }

      id = R.id.radio_centi_kilo;
      GilRoyW400RadioButton radioCentiKilo = (GilRoyW400RadioButton) ViewBindings.findChildViewById(rootView, R.id.radio_centi_kilo);
      if (radioCentiKilo == null) {
        break missingId;
      }

      id = R.id.radio_feet_mile;
      GilRoyW400RadioButton radioFeetMile = (GilRoyW400RadioButton) ViewBindings.findChildViewById(rootView, R.id.radio_feet_mile);
      if (radioFeetMile == null) {
        break missingId;
      }

      id = R.id.radio_kilo;
      GilRoyW400RadioButton radioKilo = (GilRoyW400RadioButton) ViewBindings.findChildViewById(rootView, R.id.radio_kilo);
      if (radioKilo == null) {
        break missingId;
      }

      id = R.id.radio_kilograms;
      GilRoyW400RadioButton radioKilograms = (GilRoyW400RadioButton) ViewBindings.findChildViewById(rootView, R.id.radio_kilograms);
      if (radioKilograms == null) {
        break missingId;
      }

      id = R.id.radio_ml;
      GilRoyW400RadioButton radioMl = (GilRoyW400RadioButton) ViewBindings.findChildViewById(rootView, R.id.radio_ml);
      if (radioMl == null) {
        break missingId;
      }

      id = R.id.radio_oz;
      GilRoyW400RadioButton radioOz = (GilRoyW400RadioButton) ViewBindings.findChildViewById(rootView, R.id.radio_oz);
      if (radioOz == null) {
        break missingId;
      }

      id = R.id.radio_pound;
      GilRoyW400RadioButton radioPound = (GilRoyW400RadioButton) ViewBindings.findChildViewById(rootView, R.id.radio_pound);
      if (radioPound == null) {
        break missingId;
      }

      id = R.id.radio_stone;
      GilRoyW400RadioButton radioStone = (GilRoyW400RadioButton) ViewBindings.findChildViewById(rootView, R.id.radio_stone);
      if (radioStone == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed.
      return new SheetUnitsBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
