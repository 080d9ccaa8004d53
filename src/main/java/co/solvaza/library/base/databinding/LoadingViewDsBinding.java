/*
 * Binds the loading_view_ds layout: inflate builds it with no parent and passes the root to bind,
 * which requires only the btn_close child and otherwise throws with that id's resource name.
 */
package co.solvaza.library.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solvaza.library.R;

/**
 * View binding of the library's loading_view_ds layout (the store's loading dialog): the root
 * layout and its close button.
 */
public final class LoadingViewDsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * Holds the same object as rootView, because the root itself fills this field rather than a
   * child found by id.
   */
  @NonNull
  public final RelativeLayout layout;

  private LoadingViewDsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull RelativeLayout layout) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewDsBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.loading_view_ds, null, false));
  }

  @NonNull
  public static LoadingViewDsBinding bind(@NonNull View rootView) {
    int id = R.id.btn_close;
    ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
    if (btnClose != null) {
      // The root is cast once for layout and again for rootView, so both fields refer to one view,
      // and a root of another type throws ClassCastException.
      RelativeLayout layout = (RelativeLayout) rootView;
      return new LoadingViewDsBinding((RelativeLayout) rootView, btnClose, layout);
    }
    // Only reached when btn_close was not found, so id still holds that view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
