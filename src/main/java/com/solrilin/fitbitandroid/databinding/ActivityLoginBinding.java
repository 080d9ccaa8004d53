/*
 * Gives direct access to four views of the activity_login layout: the two login buttons, the back
 * container and the progress bar. The constructor stores each one once in a final field. inflate
 * and bind create the instance through ViewDataBinding and cast the result for
 * R.layout.activity_login to this type.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class ActivityLoginBinding extends ViewDataBinding {

  public final AppCompatButton btnLoginFitbit;

  public final AppCompatButton btnLoginLater;

  public final LinearLayout layoutBack;

  public final ProgressBar progressLogin;

  public ActivityLoginBinding(DataBindingComponent bindingComponent, View view,
      AppCompatButton btnLoginFitbit, AppCompatButton btnLoginLater, LinearLayout layoutBack, ProgressBar progressLogin) {
    // Zero observed fields means this binding has no variables whose changes would trigger a
    // rebind.
    super(bindingComponent, view, 0);
    this.btnLoginFitbit = btnLoginFitbit;
    this.btnLoginLater = btnLoginLater;
    this.layoutBack = layoutBack;
    this.progressLogin = progressLogin;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Reading the shared mapper makes sure its holder class is initialised.
    DataBinderMapperImpl mapper = bf1.a;
    return (ActivityLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, null, false, null);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // Reading the shared mapper makes sure its holder class is initialised.
    DataBinderMapperImpl mapper = bf1.a;
    // The mapper chooses the binding class from the layout id given here, not from the view
    // itself, so the cast to ActivityLoginBinding relies on that id.
    return (ActivityLoginBinding) ViewDataBinding.bind(null, view, R.layout.activity_login);
  }
}
