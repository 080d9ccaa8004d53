/*
 * Exposes three views of the activity_on_boarding layout: an ads LinearLayout, the content
 * ConstraintLayout and the continue text. The layout's fragment container gets no field, so this
 * binding gives no access to it. inflate and bind cast the mapper's result for
 * R.layout.activity_on_boarding to this type.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class ActivityOnBoardingBinding extends ViewDataBinding {

  public final LinearLayout adsContainer;

  /**
   * Filled from bindings[1], the layoutContent view, which is separate from the root at index 0.
   */
  public final ConstraintLayout layoutContent;

  public final GilRoyW700TextView txtOnBoardingContinue;

  public ActivityOnBoardingBinding(DataBindingComponent bindingComponent, View view,
      LinearLayout adsContainer, ConstraintLayout layoutContent, GilRoyW700TextView txtOnBoardingContinue) {
    // No observed fields are registered.
    super(bindingComponent, view, 0);
    this.adsContainer = adsContainer;
    this.layoutContent = layoutContent;
    this.txtOnBoardingContinue = txtOnBoardingContinue;
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Reading the shared mapper makes sure its holder class is initialised.
    DataBinderMapperImpl mapper = bf1.a;
    return (ActivityOnBoardingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_on_boarding, null, false, null);
  }

  public static ActivityOnBoardingBinding bind(@NonNull View view) {
    // Reading the shared mapper makes sure its holder class is initialised.
    DataBinderMapperImpl mapper = bf1.a;
    return (ActivityOnBoardingBinding) ViewDataBinding.bind(null, view, R.layout.activity_on_boarding);
  }
}
