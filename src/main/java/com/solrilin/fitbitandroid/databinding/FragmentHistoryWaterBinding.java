/*
 * Declares typed handles to sixteen views of the water history screen: navigation images, a
 * reminder area, portion controls, value and goal texts, a weekly chart and an ad container.
 * Factories either inflate fragment_history_water or bind a view already inflated from it.
 * FragmentHistoryWaterBindingImpl extends it and fills every final field through the constructor
 * from its id lookup.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView;
import com.solrilin.fitbitandroid.customViews.chart.weekly.CustomBarChartWeekly;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class FragmentHistoryWaterBinding extends ViewDataBinding {
  public final LinearLayout adContainer;

  public final CustomBarChartWeekly weeklyChart;

  public final AppCompatImageView backButton;

  public final AppCompatImageView choosePortionButton;

  public final AppCompatImageView minusButton;

  public final AppCompatImageView plusButton;

  public final AppCompatImageView portionIcon;

  /**
   * Comes from id layoutWaterReminder, slot 3 in the implementation.
   */
  public final FrameLayout reminderLayout;

  public final GilRoyW400TextView addLogText;

  public final GilRoyW400TextView goalText;

  /**
   * An image view, from id txtHistoryWaterMore.
   */
  public final AppCompatImageView moreImage;

  public final GilRoyW400TextView portionAmountText;

  public final GilRoyW400TextView portionTypeText;

  /**
   * The only GilRoyW600TextView here; the other texts are GilRoyW400TextView.
   */
  public final GilRoyW600TextView todayText;

  public final GilRoyW400TextView valueText;

  public final GilRoyW400TextView yesterdayText;

  /**
   * Parameters arrive in the order the implementation forwards them. Two of one type, like
   * minusButton and plusButton, are told apart only by position, so swapping them would still
   * compile.
   */
  public FragmentHistoryWaterBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout adContainer, CustomBarChartWeekly weeklyChart,
      AppCompatImageView backButton, AppCompatImageView choosePortionButton,
      AppCompatImageView minusButton, AppCompatImageView plusButton,
      AppCompatImageView portionIcon, FrameLayout reminderLayout, GilRoyW400TextView addLogText,
      GilRoyW400TextView goalText, AppCompatImageView moreImage,
      GilRoyW400TextView portionAmountText, GilRoyW400TextView portionTypeText,
      GilRoyW600TextView todayText, GilRoyW400TextView valueText,
      GilRoyW400TextView yesterdayText) {
    // The 0 declares no observable local fields, so no listeners are set up.
    super(_bindingComponent, _root, 0);
    this.adContainer = adContainer;
    this.weeklyChart = weeklyChart;
    this.backButton = backButton;
    this.choosePortionButton = choosePortionButton;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.portionIcon = portionIcon;
    this.reminderLayout = reminderLayout;
    this.addLogText = addLogText;
    this.goalText = goalText;
    this.moreImage = moreImage;
    this.portionAmountText = portionAmountText;
    this.portionTypeText = portionTypeText;
    this.todayText = todayText;
    this.valueText = valueText;
    this.yesterdayText = yesterdayText;
  }

  @NonNull
  public static FragmentHistoryWaterBinding inflate(@NonNull LayoutInflater inflater) {
    // reading the mapper makes sure it is initialized first
    DataBinderMapperImpl mapper = bf1.a;
    // With no parent and no attach, the caller adds the returned root; the null component means
    // none is applied.
    return (FragmentHistoryWaterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_history_water, null, false,
        null);
  }

  public static FragmentHistoryWaterBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = bf1.a;
    // The cast depends on fragment_history_water mapping to this binding type.
    return (FragmentHistoryWaterBinding) ViewDataBinding.bind(null, view, R.layout.fragment_history_water);
  }
}
