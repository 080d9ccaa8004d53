/*
 * Gives typed access to nine views of the fragment_lucky_user_dialog layout: text views, a close
 * image and two plain View fields. Each is final and stored once by the constructor. inflate
 * builds a new detached tree from the layout, and bind wraps a tree already built from it. Both go
 * through ViewDataBinding's factories and cast the result to this type.
 * FragmentLuckyUserDialogBindingImpl extends the class with the rebinding hooks.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class FragmentLuckyUserDialogBinding extends ViewDataBinding {

  @NonNull
  public final GilRoyW700TextView btnGetNow;

  @NonNull
  public final AppCompatImageView imgCloseLuckyDs;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bgLuckyUser;

  @NonNull
  public final GilRoyW600TextView txtSub;

  @NonNull
  public final GilRoyW700TextView txtPolicy;

  @NonNull
  public final GilRoyW700TextView txtPriceAfter;

  @NonNull
  public final GilRoyW700TextView txtPriceBefore;

  @NonNull
  public final GilRoyW700TextView txtTerm;

  @NonNull
  public final View viewCenterTermPolicy;

  /**
   * Arguments follow the field declaration order. btnGetNow, txtPolicy, txtPriceAfter,
   * txtPriceBefore and txtTerm all share the type GilRoyW700TextView, so swapping two of them
   * would still compile but would wire the wrong views.
   */
  public FragmentLuckyUserDialogBinding(DataBindingComponent bindingComponent,
      View root, @NonNull GilRoyW700TextView btnGetNow,
      @NonNull AppCompatImageView imgCloseLuckyDs, @NonNull View bgLuckyUser,
      @NonNull GilRoyW600TextView txtSub, @NonNull GilRoyW700TextView txtPolicy,
      @NonNull GilRoyW700TextView txtPriceAfter, @NonNull GilRoyW700TextView txtPriceBefore,
      @NonNull GilRoyW700TextView txtTerm, @NonNull View viewCenterTermPolicy) {
    // Zero observable local fields, so nothing is watched for changes.
    super(bindingComponent, root, 0);
    this.btnGetNow = btnGetNow;
    this.imgCloseLuckyDs = imgCloseLuckyDs;
    this.bgLuckyUser = bgLuckyUser;
    this.txtSub = txtSub;
    this.txtPolicy = txtPolicy;
    this.txtPriceAfter = txtPriceAfter;
    this.txtPriceBefore = txtPriceBefore;
    this.txtTerm = txtTerm;
    this.viewCenterTermPolicy = viewCenterTermPolicy;
  }

  @NonNull
  public static FragmentLuckyUserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Reads the default mapper before inflating
    DataBinderMapperImpl mapper = bf1.a;
    // The root is created without a parent and returned unattached. No component is passed.
    return (FragmentLuckyUserDialogBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_lucky_user_dialog, null, false, null);
  }

  public static FragmentLuckyUserDialogBinding bind(@NonNull View view) {
    // Reads the default mapper before binding
    DataBinderMapperImpl mapper = bf1.a;
    // The view must be the root of a fragment_lucky_user_dialog tree, and the layout id picks the
    // binding to build.
    return (FragmentLuckyUserDialogBinding) ViewDataBinding.bind(null, view, R.layout.fragment_lucky_user_dialog);
  }
}
