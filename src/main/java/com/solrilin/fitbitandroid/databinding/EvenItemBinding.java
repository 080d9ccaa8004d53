/*
 * Wraps the even_item layout, whose root is a LinearLayout, and checks on bind that the layout
 * holds a txtEvenLabel child. Only the root is kept. The child view is used solely to confirm the
 * layout matches before the wrapper is built.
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

public final class EvenItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public EvenItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EvenItemBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.even_item, null, false));
  }

  @NonNull
  public static EvenItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after the labeled block exits it still names the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.txtEvenLabel;
      // The label is searched among the root's descendants, and the cast fails with
      // ClassCastException if that id belongs to another view type.
      GilRoyW400TextView txtEvenLabel = (GilRoyW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtEvenLabel == null) {
        // Leaving the labeled block skips the return and falls through to the error report below.
        break missingId;
      }

      return new EvenItemBinding((LinearLayout) rootView);
    }
    // Turns the numeric id into its resource name, for example a name ending in txtEvenLabel, so
    // the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
