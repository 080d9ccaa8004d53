/*
 * Declares the abstract data-binding class for the login-later view. It exposes one
 * AppCompatButton field and two factories that hand creation over to ViewDataBinding for the
 * view_login_later layout.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class ViewLoginLaterBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton loginLaterButton;

  public ViewLoginLaterBinding(DataBindingComponent bindingComponent, View root, AppCompatButton loginLaterButton) {
    // Passing 0 tells ViewDataBinding that this binding observes no fields.
    super(bindingComponent, root, 0);
    this.loginLaterButton = loginLaterButton;
  }

  @NonNull
  public static ViewLoginLaterBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = bf1.a;
    // The tree is inflated without a parent and without a DataBindingComponent, and the result is
    // cast to this type.
    return (ViewLoginLaterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_login_later, null, false, null);
  }

  public static ViewLoginLaterBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = bf1.a;
    // Binds an existing view as view_login_later with no DataBindingComponent; the result is cast
    // to this type.
    return (ViewLoginLaterBinding) ViewDataBinding.bind(null, view, R.layout.view_login_later);
  }
}
