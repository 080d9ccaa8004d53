/*
 * Declares typed handles to the daily step history views: two bar charts, a native ads container
 * and six text views. Two factories produce the binding, by inflating fragment_history_step_daily
 * or by binding a view already inflated from it. FragmentHistoryStepDailyBindingImpl extends it
 * and fills these final fields through the constructor, the only place they are set.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;
import com.solrilin.fitbitandroid.customViews.chart.CustomBarChart;
import com.solrilin.fitbitandroid.customViews.chart.weekly.CustomBarChartWeekly;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class FragmentHistoryStepDailyBinding extends ViewDataBinding {
  /**
   * Comes from id chartHistoryStepDaily; weeklyChart comes from chartHistoryStepWeekly.
   */
  public final CustomBarChart dailyChart;

  public final CustomBarChartWeekly weeklyChart;

  public final FrameLayout nativeAdsContainer;

  public final GilRoyW400TextView caloriesText;

  public final GilRoyW400TextView distanceText;

  public final GilRoyW400TextView goalText;

  public final GilRoyW400TextView todayText;

  public final GilRoyW400TextView valueText;

  public final GilRoyW400TextView yesterdayText;

  public FragmentHistoryStepDailyBinding(DataBindingComponent _bindingComponent, View _root,
      CustomBarChart dailyChart, CustomBarChartWeekly weeklyChart,
      FrameLayout nativeAdsContainer, GilRoyW400TextView caloriesText,
      GilRoyW400TextView distanceText, GilRoyW400TextView goalText, GilRoyW400TextView todayText,
      GilRoyW400TextView valueText, GilRoyW400TextView yesterdayText) {
    // The 0 declares no observable local fields, so the base class registers no listeners for this
    // binding.
    super(_bindingComponent, _root, 0);
    this.dailyChart = dailyChart;
    this.weeklyChart = weeklyChart;
    this.nativeAdsContainer = nativeAdsContainer;
    this.caloriesText = caloriesText;
    this.distanceText = distanceText;
    this.goalText = goalText;
    this.todayText = todayText;
    this.valueText = valueText;
    this.yesterdayText = yesterdayText;
  }

  @NonNull
  public static FragmentHistoryStepDailyBinding inflate(@NonNull LayoutInflater inflater) {
    // reading the mapper makes sure it is initialized first
    DataBinderMapperImpl mapper = bf1.a;
    // No parent is given and attachToParent is false, so the returned root is detached; the null
    // means no DataBindingComponent.
    return (FragmentHistoryStepDailyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_history_step_daily, null,
        false, null);
  }

  public static FragmentHistoryStepDailyBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = bf1.a;
    // Reuses the binding for a view already inflated from this layout; the cast depends on that
    // layout mapping to this type.
    return (FragmentHistoryStepDailyBinding) ViewDataBinding.bind(null, view, R.layout.fragment_history_step_daily);
  }
}
