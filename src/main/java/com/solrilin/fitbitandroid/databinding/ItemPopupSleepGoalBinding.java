/*
 * Checks that an inflated item_popup_sleep_goal tree contains its share text and its sleep-goal
 * text, then wraps the root LinearLayout. inflate makes a detached tree and passes it to bind,
 * which returns the wrapper or throws with the missing child's resource name.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPopupSleepGoalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemPopupSleepGoalBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupSleepGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_popup_sleep_goal, null, false));
  }

  @NonNull
  public static ItemPopupSleepGoalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The share text is checked first, so if both children are missing the message names
      // txtPopupShareSleep.
      id = R.id.txtPopupShareSleep;
      GilRoyW400TextView txtPopupShareSleep = (GilRoyW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPopupShareSleep == null) {
        break missingId;
      }

      id = R.id.txtPopupSleepGoal;
      GilRoyW400TextView txtPopupSleepGoal = (GilRoyW400TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPopupSleepGoal == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout and runs only after both children are found.
      return new ItemPopupSleepGoalBinding((LinearLayout) rootView);
    }
    // id holds whichever of the two lookups failed; getResourceName renders it as
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
