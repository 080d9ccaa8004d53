/*
 * Wraps a layout whose root is a RelativeLayout and exposes only that root, since no child views
 * are looked up. Callers get an instance either by inflating the dot_item layout or by wrapping a
 * view they already have.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.solrilin.fitbitandroid.R;

import androidx.viewbinding.ViewBinding;

public final class DotItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Stores the root as given; the constructor does no checks, so the null and type checks happen
   * only in bind.
   */
  public DotItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DotItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return bind(inflater.inflate(R.layout.dot_item, null, false));
  }

  @NonNull
  public static DotItemBinding bind(@NonNull View rootView) {
    // Fails fast with the parameter name as the message, because the cast below would otherwise
    // let a null root through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException.
    return new DotItemBinding((RelativeLayout) rootView);
  }
}
