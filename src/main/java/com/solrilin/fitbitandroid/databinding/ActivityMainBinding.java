/*
 * Declares the six views of the activity_main layout that other code uses, including the
 * ViewPager2, the bottom navigation bar and the lucky-box frame with its image and countdown text.
 * The constructor stores each in a final field. inflate and bind go through ViewDataBinding for
 * R.layout.activity_main and cast the result to this type.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class ActivityMainBinding extends ViewDataBinding{

  /**
   * The fields are declared after this constructor, which Java allows, and each final field is
   * assigned exactly once here.
   */
  public ActivityMainBinding(DataBindingComponent bindingComponent, View view, BottomNavigationView bottomNavigation, AppCompatImageView imgDSLucky, FrameLayout layoutLuckyBox, RelativeLayout rootLayout, GilRoyW600TextView txtCountdownGift, ViewPager2 viewPager) {
    // The 0 means no observable fields, so the implementation's onFieldChange has nothing to react
    // to.
    super(bindingComponent, view, 0);
    this.bottomNavigation = bottomNavigation;
    this.imgDSLucky = imgDSLucky;
    this.layoutLuckyBox = layoutLuckyBox;
    this.rootLayout = rootLayout;
    this.txtCountdownGift = txtCountdownGift;
    this.viewPager = viewPager;
  }

  public final BottomNavigationView bottomNavigation;

  public final AppCompatImageView imgDSLucky;

  public final FrameLayout layoutLuckyBox;

  public final RelativeLayout rootLayout;

  public final GilRoyW600TextView txtCountdownGift;

  public final ViewPager2 viewPager;

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Reading the shared mapper makes sure its holder class is initialised.
    DataBinderMapperImpl mapper = bf1.a;
    // The root comes back unattached because no parent is given.
    return (ActivityMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, null);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Reading the shared mapper makes sure its holder class is initialised.
    DataBinderMapperImpl mapper = bf1.a;
    return (ActivityMainBinding) ViewDataBinding.bind(null, view, R.layout.activity_main);
  }
}
