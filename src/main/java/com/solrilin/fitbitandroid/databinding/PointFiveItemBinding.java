/*
 * Binds a layout with a RelativeLayout root and no child views to look up, so bind only wraps the
 * root it is given.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.solrilin.fitbitandroid.R;

import androidx.viewbinding.ViewBinding;

public final class PointFiveItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public PointFiveItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PointFiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.point_five_item, null, false));
  }

  @NonNull
  public static PointFiveItemBinding bind(@NonNull View rootView) {
    // Despite the @NonNull annotation, a null root is checked at runtime and rejected with an
    // exception whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new PointFiveItemBinding((RelativeLayout) rootView);
  }
}
