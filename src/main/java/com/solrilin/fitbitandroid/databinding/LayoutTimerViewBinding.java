/*
 * Binds the timer layout. bind confirms that the colon text, the icon text and four TimerDigitView
 * children (two minute digits, two second digits) are all present under the root, then returns a
 * binding that keeps only the root LinearLayout. inflate creates the tree without a parent and
 * routes it through the same checks, so both entry points fail the same way on an incomplete
 * layout.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;
import com.solrilin.fitbitandroid.customViews.timerview.TimerDigitView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes only rootView, so the binding gives no direct handle on the digits, the colon or the
 * icon.
 */
public final class LayoutTimerViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutTimerViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_timer_view, null, false));
  }

  @NonNull
  public static LayoutTimerViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Six lookups run in a fixed order: colon, icon, minuteDigit1, minuteDigit2, secondDigit1,
    // secondDigit2. The first null ends the block and its id goes into the error, so a layout
    // missing both second digits is reported as missing secondDigit1.
    missingId: {
      id = R.id.colonMinute;
      GilRoyW400TextView colonMinute = (GilRoyW400TextView) ViewBindings.findChildViewById(rootView, R.id.colonMinute);
      if (colonMinute == null) {
        break missingId;
      }

      id = R.id.iconTextView;
      GilRoyW400TextView iconTextView = (GilRoyW400TextView) ViewBindings.findChildViewById(rootView, R.id.iconTextView);
      if (iconTextView == null) {
        break missingId;
      }

      id = R.id.minuteDigit1;
      TimerDigitView minuteDigit1 = (TimerDigitView) ViewBindings.findChildViewById(rootView, R.id.minuteDigit1);
      if (minuteDigit1 == null) {
        break missingId;
      }

      id = R.id.minuteDigit2;
      TimerDigitView minuteDigit2 = (TimerDigitView) ViewBindings.findChildViewById(rootView, R.id.minuteDigit2);
      if (minuteDigit2 == null) {
        break missingId;
      }

      id = R.id.secondDigit1;
      TimerDigitView secondDigit1 = (TimerDigitView) ViewBindings.findChildViewById(rootView, R.id.secondDigit1);
      if (secondDigit1 == null) {
        break missingId;
      }

      id = R.id.secondDigit2;
      TimerDigitView secondDigit2 = (TimerDigitView) ViewBindings.findChildViewById(rootView, R.id.secondDigit2);
      if (secondDigit2 == null) {
        break missingId;
      }

      // The child lookups act as presence checks; only the root, cast to LinearLayout, is stored.
      return new LayoutTimerViewBinding((LinearLayout) rootView);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
