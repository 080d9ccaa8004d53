/*
 * Declares typed handles to the weekly step history views: a weekly bar chart, a monthly chart and
 * five text views. Two factories go with them: one inflates fragment_history_step_weekly and one
 * binds a view already inflated from it. FragmentHistoryStepWeeklyBindingImpl passes the views
 * straight through its own constructor to this one.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;
import com.solrilin.fitbitandroid.customViews.chart.CustomBarChart;
import com.solrilin.fitbitandroid.customViews.chart.weekly.CustomBarChartWeekly;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class FragmentHistoryStepWeeklyBinding extends ViewDataBinding {
  public final CustomBarChartWeekly monthlyChart;

  public final CustomBarChart weeklyChart;

  public final GilRoyW400TextView lastWeekText;

  public final GilRoyW400TextView thisWeekText;

  public final GilRoyW400TextView weeklyCaloText;

  public final GilRoyW400TextView weeklyDistanceText;

  public final GilRoyW400TextView weeklyValueText;

  public FragmentHistoryStepWeeklyBinding(DataBindingComponent _bindingComponent, View _root,
      CustomBarChartWeekly monthlyChart, CustomBarChart weeklyChart,
      GilRoyW400TextView lastWeekText, GilRoyW400TextView thisWeekText,
      GilRoyW400TextView weeklyCaloText, GilRoyW400TextView weeklyDistanceText,
      GilRoyW400TextView weeklyValueText) {
    // There are no observable local fields, so no listeners are registered.
    super(_bindingComponent, _root, 0);
    // The fields are final and set once here; the constructor does not check them for null.
    this.monthlyChart = monthlyChart;
    this.weeklyChart = weeklyChart;
    this.lastWeekText = lastWeekText;
    this.thisWeekText = thisWeekText;
    this.weeklyCaloText = weeklyCaloText;
    this.weeklyDistanceText = weeklyDistanceText;
    this.weeklyValueText = weeklyValueText;
  }

  @NonNull
  public static FragmentHistoryStepWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    // reading the mapper makes sure it is initialized first
    DataBinderMapperImpl mapper = bf1.a;
    // Inflates without a parent and without attaching, so the caller places the returned root.
    return (FragmentHistoryStepWeeklyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_history_step_weekly,
        null, false, null);
  }

  public static FragmentHistoryStepWeeklyBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = bf1.a;
    // The cast depends on fragment_history_step_weekly mapping to this binding type.
    return (FragmentHistoryStepWeeklyBinding) ViewDataBinding.bind(null, view, R.layout.fragment_history_step_weekly);
  }
}
