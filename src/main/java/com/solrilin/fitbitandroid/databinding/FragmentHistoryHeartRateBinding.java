/*
 * Declares the views of the fragment_history_heart_rate data-binding layout: a root-level layout,
 * a line chart, a weekly stacked chart, a resting-zone view, a back image and seven text views.
 * Each view is stored once in the constructor as a final field. The static factories go through
 * ViewDataBinding, which creates the concrete binding registered for this layout id.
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
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView;
import com.solrilin.fitbitandroid.customViews.RestingHeartRateZoneView;
import com.solrilin.fitbitandroid.customViews.chart.linechart.CustomLineChart;
import com.solrilin.fitbitandroid.customViews.chart.stackedchart.CustomStackedChartWeekly;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class FragmentHistoryHeartRateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CustomLineChart lineChart;

  @NonNull
  public final CustomStackedChartWeekly stackedChart;

  @NonNull
  public final AppCompatImageView imageBack;

  @NonNull
  public final RestingHeartRateZoneView restingZone;

  @NonNull
  public final GilRoyW400TextView averageText;

  @NonNull
  public final GilRoyW400TextView maxText;

  @NonNull
  public final GilRoyW400TextView minText;

  @NonNull
  public final GilRoyW400TextView todayText;

  /**
   * The only text view typed GilRoyW600TextView; all other text fields here use the W400 variant.
   */
  @NonNull
  public final GilRoyW600TextView valueText;

  @NonNull
  public final GilRoyW400TextView yesterdayText;

  @NonNull
  public final GilRoyW400TextView shareText;

  /**
   * Parameters match the field order one to one, so a subclass must pass views in exactly this
   * sequence to land in the right fields.
   */
  public FragmentHistoryHeartRateBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout rootLayout, CustomLineChart lineChart,
      CustomStackedChartWeekly stackedChart, AppCompatImageView imageBack,
      RestingHeartRateZoneView restingZone, GilRoyW400TextView averageText,
      GilRoyW400TextView maxText, GilRoyW400TextView minText, GilRoyW400TextView todayText,
      GilRoyW600TextView valueText, GilRoyW400TextView yesterdayText,
      GilRoyW400TextView shareText) {
    // Zero observable fields are tracked, since the layout declares no variables.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.lineChart = lineChart;
    this.stackedChart = stackedChart;
    this.imageBack = imageBack;
    this.restingZone = restingZone;
    this.averageText = averageText;
    this.maxText = maxText;
    this.minText = minText;
    this.todayText = todayText;
    this.valueText = valueText;
    this.yesterdayText = yesterdayText;
    this.shareText = shareText;
  }

  @NonNull
  public static FragmentHistoryHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Reading the mapper makes sure its holder class is initialized.
    DataBinderMapperImpl mapper = bf1.a;
    // Inflates with no parent, no attach and no binding component; the cast fails if the layout
    // maps to another binding type.
    return (FragmentHistoryHeartRateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_history_heart_rate, null, false, null);
  }

  public static FragmentHistoryHeartRateBinding bind(@NonNull View view) {
    // Reading the mapper makes sure its holder class is initialized.
    DataBinderMapperImpl mapper = bf1.a;
    // Creates the binding for a view that already exists, using the layout id to choose the type.
    return (FragmentHistoryHeartRateBinding) ViewDataBinding.bind(null, view, R.layout.fragment_history_heart_rate);
  }
}
