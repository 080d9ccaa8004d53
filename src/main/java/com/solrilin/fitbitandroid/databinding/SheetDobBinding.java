/*
 * Binds the date-of-birth sheet layout. bind confirms that the btnOkDOB text view exists under a
 * LinearLayout root and returns a binding that holds only that root. inflate builds the tree with
 * no parent and passes it to bind.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SheetDobBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public SheetDobBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetDobBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.sheet_dob, null, false));
  }

  @NonNull
  public static SheetDobBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // With a single required child, the error path can only ever name btnOkDOB.
    missingId: {
      id = R.id.btnOkDOB;
      GilRoyW400TextView btnOkDOB = (GilRoyW400TextView) ViewBindings.findChildViewById(rootView, R.id.btnOkDOB);
      if (btnOkDOB == null) {
        break missingId;
      }

      // The OK button reference is not kept in the binding. A root that is not a LinearLayout
      // throws ClassCastException.
      return new SheetDobBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
