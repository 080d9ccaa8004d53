/*
 * Binding for the activity_on_boarding_v2 layout that exposes a single view, a ConstraintLayout
 * named rootLayout. inflate builds the tree from R.layout.activity_on_boarding_v2 without a
 * parent, and bind wraps an existing tree. Both cast the mapper's result for that layout id to
 * this type.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class ActivityOnBoardingV2Binding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;

  public ActivityOnBoardingV2Binding(DataBindingComponent bindingComponent, View view,
      ConstraintLayout rootLayout) {
    // The 0 means the binding watches no observable fields.
    super(bindingComponent, view, 0);
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ActivityOnBoardingV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Reading the shared mapper makes sure its holder class is initialised.
    DataBinderMapperImpl mapper = bf1.a;
    return (ActivityOnBoardingV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_on_boarding_v2, null, false, null);
  }

  public static ActivityOnBoardingV2Binding bind(@NonNull View view) {
    // Reading the shared mapper makes sure its holder class is initialised.
    DataBinderMapperImpl mapper = bf1.a;
    // The null first argument means no DataBindingComponent is used.
    return (ActivityOnBoardingV2Binding) ViewDataBinding.bind(null, view, R.layout.activity_on_boarding_v2);
  }
}
