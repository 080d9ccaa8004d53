/*
 * Holds the three views of the activity_history screen (a root RelativeLayout, a TabLayout and a
 * ViewPager2) in final fields that the constructor sets once. inflate builds the tree from
 * R.layout.activity_history, and bind wraps a tree that was already built. Both cast whatever the
 * data-binding mapper returns for that layout id to this type.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.solrilin.fitbitandroid.R;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class ActivityHistoryBinding extends ViewDataBinding {

  public final RelativeLayout rootLayout;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  public ActivityHistoryBinding(DataBindingComponent bindingComponent, View view,
      RelativeLayout rootLayout, TabLayout tabLayout, ViewPager2 viewPager) {
    // The 0 is the number of observable fields this binding watches, so no field listeners are
    // registered.
    super(bindingComponent, view, 0);
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Reading the shared mapper makes sure its holder class is initialised.
    DataBinderMapperImpl mapper = bf1.a;
    // A null parent with attachToParent false returns a detached root, which the caller attaches
    // itself.
    return (ActivityHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_history, null, false, null);
  }

  public static ActivityHistoryBinding bind(@NonNull View view) {
    // Reading the shared mapper makes sure its holder class is initialised.
    DataBinderMapperImpl mapper = bf1.a;
    return (ActivityHistoryBinding) ViewDataBinding.bind(null, view, R.layout.activity_history);
  }
}
