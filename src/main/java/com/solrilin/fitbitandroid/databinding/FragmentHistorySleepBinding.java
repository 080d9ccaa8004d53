/*
 * Declares the views of the fragment_history_sleep data-binding layout: a root-level layout, a
 * weekly sleep bar chart, two images and five text views. Each view is stored once in the
 * constructor as a final field. The static factories go through ViewDataBinding, which creates the
 * concrete binding registered for this layout id.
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
import com.solrilin.fitbitandroid.customViews.chart.sleep.SleepBarChartWeekly;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class FragmentHistorySleepBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SleepBarChartWeekly sleepBarChart;

  @NonNull
  public final AppCompatImageView imageBack;

  @NonNull
  public final GilRoyW400TextView titleText;

  @NonNull
  public final AppCompatImageView imageShare;

  /**
   * minText and maxText are typed GilRoyW600TextView, while the other text fields use
   * GilRoyW400TextView, so the layout must use the matching classes for those ids.
   */
  @NonNull
  public final GilRoyW600TextView minText;

  @NonNull
  public final GilRoyW400TextView averageText;

  @NonNull
  public final GilRoyW600TextView maxText;

  @NonNull
  public final GilRoyW400TextView valueText;

  /**
   * Parameters follow the field order one to one, so a subclass must pass views in exactly this
   * sequence.
   */
  public FragmentHistorySleepBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout rootLayout, SleepBarChartWeekly sleepBarChart, AppCompatImageView imageBack,
      GilRoyW400TextView titleText, AppCompatImageView imageShare, GilRoyW600TextView minText,
      GilRoyW400TextView averageText, GilRoyW600TextView maxText, GilRoyW400TextView valueText) {
    // No observable fields are reserved, since this layout declares no variables.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.sleepBarChart = sleepBarChart;
    this.imageBack = imageBack;
    this.titleText = titleText;
    this.imageShare = imageShare;
    this.minText = minText;
    this.averageText = averageText;
    this.maxText = maxText;
    this.valueText = valueText;
  }

  @NonNull
  public static FragmentHistorySleepBinding inflate(@NonNull LayoutInflater inflater) {
    // Reading the mapper makes sure its holder class is initialized.
    DataBinderMapperImpl mapper = bf1.a;
    // Inflates with no parent, no attach and no binding component; the cast fails if the layout id
    // maps to another binding type.
    return (FragmentHistorySleepBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_history_sleep, null, false, null);
  }

  public static FragmentHistorySleepBinding bind(@NonNull View view) {
    // Reading the mapper makes sure its holder class is initialized.
    DataBinderMapperImpl mapper = bf1.a;
    // Wraps an existing view, using this layout's id to choose the binding type.
    return (FragmentHistorySleepBinding) ViewDataBinding.bind(null, view, R.layout.fragment_history_sleep);
  }
}
