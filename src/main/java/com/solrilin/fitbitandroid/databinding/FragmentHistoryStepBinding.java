/*
 * Declares typed handles to four views of the step history screen. Two factories return the
 * binding, either by inflating fragment_history_step afresh or by binding a view already inflated
 * from it. FragmentHistoryStepBindingImpl extends it and supplies the looked-up views to the
 * constructor.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class FragmentHistoryStepBinding extends ViewDataBinding {
  public final LinearLayout adContainer;

  public final AppCompatImageView backButton;

  public final AppCompatImageView moreButton;

  public final GilRoyW600TextView titleText;

  public FragmentHistoryStepBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout adContainer, AppCompatImageView backButton,
      AppCompatImageView moreButton, GilRoyW600TextView titleText) {
    // The 0 tells ViewDataBinding there are no observable local fields to watch.
    super(_bindingComponent, _root, 0);
    this.adContainer = adContainer;
    this.backButton = backButton;
    this.moreButton = moreButton;
    this.titleText = titleText;
  }

  @NonNull
  public static FragmentHistoryStepBinding inflate(@NonNull LayoutInflater inflater) {
    // reading the mapper makes sure it is initialized first
    DataBinderMapperImpl mapper = bf1.a;
    // The null parent and false attachToParent leave the new root unattached for the caller to
    // add.
    return (FragmentHistoryStepBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_history_step, null, false,
        null);
  }

  public static FragmentHistoryStepBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = bf1.a;
    // The cast relies on the layout id mapping to this binding type.
    return (FragmentHistoryStepBinding) ViewDataBinding.bind(null, view, R.layout.fragment_history_step);
  }
}
