/*
 * Holds typed references to the views of the fragment_history_weight layout, so callers reach them
 * through fields instead of id lookups. An instance comes from inflate, which builds a new view
 * tree from the layout, or from bind, which wraps a tree already built from it. Both go through
 * ViewDataBinding's static factories and cast the result to this type. The eleven view fields are
 * final and are set once in the constructor. FragmentHistoryWeightBindingImpl extends this class
 * and supplies the rebinding methods.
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
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView;
import com.solrilin.fitbitandroid.customViews.RuleView;
import com.solrilin.fitbitandroid.customViews.chart.weekly.CustomBarChartWeekly;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

/**
 * Abstract because the ViewDataBinding hooks for running and tracking bindings are implemented in
 * the subclass.
 */
public abstract class FragmentHistoryWeightBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final CustomBarChartWeekly chartHistoryWeight;

  @NonNull
  public final AppCompatImageView imgHistoryWeightBack;

  @NonNull
  public final FrameLayout nativeAdsContainer;

  @NonNull
  public final RuleView rulerHistoryWeight;

  @NonNull
  public final GilRoyW700TextView txtHistoryWeightChangeCurrent;

  @NonNull
  public final GilRoyW400TextView txtHistoryWeightDifference;

  @NonNull
  public final GilRoyW400TextView txtHistoryWeightGoal;

  @NonNull
  public final AppCompatImageView txtHistoryWeightMore;

  @NonNull
  public final GilRoyW400TextView txtHistoryWeightUpdate;

  @NonNull
  public final GilRoyW400TextView txtHistoryWeightVal;

  /**
   * The constructor only stores each view as given and does no lookups of its own.
   */
  public FragmentHistoryWeightBinding(DataBindingComponent bindingComponent,
      View root, @NonNull LinearLayout adView,
      @NonNull CustomBarChartWeekly chartHistoryWeight,
      @NonNull AppCompatImageView imgHistoryWeightBack,
      @NonNull FrameLayout nativeAdsContainer, @NonNull RuleView rulerHistoryWeight,
      @NonNull GilRoyW700TextView txtHistoryWeightChangeCurrent,
      @NonNull GilRoyW400TextView txtHistoryWeightDifference,
      @NonNull GilRoyW400TextView txtHistoryWeightGoal,
      @NonNull AppCompatImageView txtHistoryWeightMore,
      @NonNull GilRoyW400TextView txtHistoryWeightUpdate,
      @NonNull GilRoyW400TextView txtHistoryWeightVal) {
    // The 0 is the number of observable local fields, so no field-change listeners are registered
    // for this layout.
    super(bindingComponent, root, 0);
    this.adView = adView;
    this.chartHistoryWeight = chartHistoryWeight;
    this.imgHistoryWeightBack = imgHistoryWeightBack;
    this.nativeAdsContainer = nativeAdsContainer;
    this.rulerHistoryWeight = rulerHistoryWeight;
    this.txtHistoryWeightChangeCurrent = txtHistoryWeightChangeCurrent;
    this.txtHistoryWeightDifference = txtHistoryWeightDifference;
    this.txtHistoryWeightGoal = txtHistoryWeightGoal;
    this.txtHistoryWeightMore = txtHistoryWeightMore;
    this.txtHistoryWeightUpdate = txtHistoryWeightUpdate;
    this.txtHistoryWeightVal = txtHistoryWeightVal;
  }

  @NonNull
  public static FragmentHistoryWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Reads the default mapper before inflating
    DataBinderMapperImpl mapper = bf1.a;
    // No parent is given and attachToParent is false, so the new root comes back detached and the
    // caller must add it to a container. The trailing null means no DataBindingComponent is
    // passed.
    return (FragmentHistoryWeightBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_history_weight, null, false, null);
  }

  public static FragmentHistoryWeightBinding bind(@NonNull View view) {
    // Reads the default mapper before binding
    DataBinderMapperImpl mapper = bf1.a;
    // The view must be the root of a tree inflated from fragment_history_weight, because the
    // layout id tells ViewDataBinding which binding to build for it.
    return (FragmentHistoryWeightBinding) ViewDataBinding.bind(null, view, R.layout.fragment_history_weight);
  }
}
