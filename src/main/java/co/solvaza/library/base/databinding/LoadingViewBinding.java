/*
 * Binds the loading_view layout: inflate builds it with no parent and hands the root to bind,
 * which looks up the title text and progress bar by id and, when either is absent, throws with
 * that id's resource name.
 */
package co.solvaza.library.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solvaza.library.R;

/**
 * View binding of the library's loading_view layout (the loading dialog): its title text and
 * progress bar.
 */
public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView loadingTitleTextView;

  @NonNull
  public final ProgressBar progressView;

  /**
   * Private, so the only way to get an instance is through bind, after both child views were
   * found.
   */
  private LoadingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView loadingTitleTextView, @NonNull ProgressBar progressView) {
    this.rootView = rootView;
    this.loadingTitleTextView = loadingTitleTextView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root's XML layout params are not applied
    // until the caller adds getRoot() to a parent.
    return bind(inflater.inflate(R.layout.loading_view, null, false));
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so the exception below names whichever view failed, e.g.
    // progressView when only the title was found.
    int id = R.id.loadingTitleTextView;
    AppCompatTextView loadingTitleTextView = ViewBindings.findChildViewById(rootView, id);
    if (loadingTitleTextView != null) {
      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView != null) {
        // The root is cast without a check, so a root that is not a ConstraintLayout throws
        // ClassCastException here rather than the missing-view error.
        return new LoadingViewBinding((ConstraintLayout) rootView, loadingTitleTextView, progressView);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
