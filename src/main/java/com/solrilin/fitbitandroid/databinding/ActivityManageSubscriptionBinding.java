/*
 * Holds the views of the activity_manage_subscription screen that code touches: a back image, the
 * RecyclerView rvManageSubs, several custom text views, two RippleView rows and a plain separator
 * View. The constructor stores each in a final field. inflate and bind get an instance for
 * R.layout.activity_manage_subscription through ViewDataBinding and cast it to this type.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class ActivityManageSubscriptionBinding extends ViewDataBinding {

  /**
   * Named like a button but typed as a GilRoyW600TextView, so its click handling comes from View
   * rather than a Button class.
   */
  public final GilRoyW600TextView btnCancelSubs;

  public final GilRoyW600TextView btnHowToCancel;

  public final AppCompatImageView imgManageSubsSettingBack;

  /**
   * Filled from the view with id privacyPolicyTextView, so the field name and the layout id
   * differ.
   */
  public final RippleView privacyPolicyView;

  public final RecyclerView rvManageSubs;

  /**
   * Declared as a plain View because the implementation only casts it to View.
   */
  public final View separateView;

  /**
   * Filled from the view with id termAndConditionsTextView.
   */
  public final RippleView termAndConditionsView;

  public final GilRoyW400TextView txtNoActiveSubs;

  public final GilRoyW400TextView txtSubscriptionSettingTerm;

  public ActivityManageSubscriptionBinding(DataBindingComponent bindingComponent, View view,
      GilRoyW600TextView btnCancelSubs, GilRoyW600TextView btnHowToCancel, AppCompatImageView imgManageSubsSettingBack, RippleView privacyPolicyView, RecyclerView rvManageSubs, View separateView, RippleView termAndConditionsView, GilRoyW400TextView txtNoActiveSubs, GilRoyW400TextView txtSubscriptionSettingTerm) {
    super(bindingComponent, view, 0);
    this.btnCancelSubs = btnCancelSubs;
    this.btnHowToCancel = btnHowToCancel;
    this.imgManageSubsSettingBack = imgManageSubsSettingBack;
    this.privacyPolicyView = privacyPolicyView;
    this.rvManageSubs = rvManageSubs;
    this.separateView = separateView;
    this.termAndConditionsView = termAndConditionsView;
    this.txtNoActiveSubs = txtNoActiveSubs;
    this.txtSubscriptionSettingTerm = txtSubscriptionSettingTerm;
  }

  @NonNull
  public static ActivityManageSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Reading the shared mapper makes sure its holder class is initialised.
    DataBinderMapperImpl mapper = bf1.a;
    // The returned root is not attached to any parent.
    return (ActivityManageSubscriptionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_manage_subscription, null, false, null);
  }

  public static ActivityManageSubscriptionBinding bind(@NonNull View view) {
    // Reading the shared mapper makes sure its holder class is initialised.
    DataBinderMapperImpl mapper = bf1.a;
    return (ActivityManageSubscriptionBinding) ViewDataBinding.bind(null, view, R.layout.activity_manage_subscription);
  }
}
