/*
 * Checks that an inflated item_popup_step_goal tree contains its share text and its step-goal
 * text, then wraps the root LinearLayout. inflate makes a detached tree and passes it to bind,
 * which returns the wrapper or throws with the missing child's resource name.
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

public final class ItemPopupStepGoalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemPopupStepGoalBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupStepGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_popup_step_goal, null, false));
  }

  @NonNull
  public static ItemPopupStepGoalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both children here are plain TextViews. The share text is looked up first, so it is the
      // one reported when both are absent.
      id = R.id.txtPopupShare;
      TextView txtPopupShare = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPopupShare == null) {
        break missingId;
      }

      id = R.id.txtPopupStepGoal;
      TextView txtPopupStepGoal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPopupStepGoal == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs only after both children have been confirmed.
      return new ItemPopupStepGoalBinding((LinearLayout) rootView);
    }
    // id still holds the failing child's id, which getResourceName converts for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
