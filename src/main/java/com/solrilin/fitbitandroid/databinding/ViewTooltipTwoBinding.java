/*
 * Binds the second tooltip layout. It follows the same steps as the first: bind requires a
 * GilRoyW600TextView with id txtTooltipContent under a LinearLayout root, and inflate creates the
 * tree without a parent before calling bind. The returned binding holds only the root view.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ViewTooltipTwoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ViewTooltipTwoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTooltipTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_tooltip_two, null, false));
  }

  @NonNull
  public static ViewTooltipTwoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Only one child is required, so any failure here names txtTooltipContent. A view with that id
    // but a different class throws ClassCastException before the null check.
    missingId: {
      id = R.id.txtTooltipContent;
      GilRoyW600TextView txtTooltipContent = (GilRoyW600TextView) ViewBindings.findChildViewById(rootView, R.id.txtTooltipContent);
      if (txtTooltipContent == null) {
        break missingId;
      }

      // The text view found above is not kept, and a root of any type other than LinearLayout
      // throws ClassCastException at this cast.
      return new ViewTooltipTwoBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
