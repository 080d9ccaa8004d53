/*
 * Binds the loading layout, whose ConstraintLayout root holds a title text view and a progress
 * bar. bind checks that both children exist, in that order, and returns a binding that holds only
 * the root. inflate builds a detached tree and passes it to bind.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrilin.fitbitandroid.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LoadingViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.loading_view, null, false));
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The title is checked before the progress bar, so a layout lacking both reports
    // loadingTitleTextView. A child with the right id but the wrong class throws
    // ClassCastException instead.
    missingId: {
      id = R.id.loadingTitleTextView;
      AppCompatTextView loadingTitleTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.loadingTitleTextView);
      if (loadingTitleTextView == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressView);
      if (progressView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LoadingViewBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
