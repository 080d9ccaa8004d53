/*
 * Holds the root LinearLayout of activity_share_step together with its two TextViews, the share
 * button and the steps text. inflate inflates the layout and hands it to bind, which looks up each
 * child by id and throws when one is absent, so a binding that is returned always has all three
 * views.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solrilin.fitbitandroid.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for activity_share_step: the steps text and the share button.
 */
public final class ActivityShareStepBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final TextView stepsText;

  public ActivityShareStepBinding(@NonNull LinearLayout rootView, @NonNull TextView shareButton,
      @NonNull TextView stepsText) {
    this.rootView = rootView;
    this.shareButton = shareButton;
    this.stepsText = stepsText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root unattached; the caller sets it as content.
    return bind(inflater.inflate(R.layout.activity_share_step, null, false));
  }

  @NonNull
  public static ActivityShareStepBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to that view, so the
    // error names the first view that is missing.
    missingId: {
      id = R.id.shareButton;
      TextView shareButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.stepsText;
      TextView stepsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stepsText == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new ActivityShareStepBinding((LinearLayout) rootView, shareButton, stepsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
