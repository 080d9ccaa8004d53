/*
 * Declares the views of the fragment_dash_board layout and a DashBoardViewModel slot for a
 * data-binding layout. A concrete subclass supplies setViewModel and the binding logic. The static
 * inflate and bind methods go through ViewDataBinding, which picks that subclass for this layout's
 * id. Each view field is set once in the constructor and never changes; only mViewModel is
 * mutable.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;
import com.solrilin.fitbitandroid.ui.dashboard.viewmodel.DashBoardViewModel;

public abstract class FragmentDashBoardBinding extends ViewDataBinding {
  /**
   * Because it is assigned in a static block rather than in its declaration, this is not a
   * compile-time constant, so other classes read its value at run time instead of copying it in.
   */
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final LinearLayout dashboardLayout;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final AppCompatImageView imageBack;

  @NonNull
  public final AppCompatImageView imageHeader;

  @NonNull
  public final AppCompatImageView imageTerms;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final GilRoyW700TextView titleText;

  @NonNull
  public final GilRoyW600TextView subtitleText;

  /**
   * Stays null until a view model is set, which is why getViewModel is marked Nullable even though
   * the field itself carries no annotation.
   */
  public DashBoardViewModel mViewModel;

  @Nullable
  public DashBoardViewModel getViewModel() {
    return mViewModel;
  }

  public FragmentDashBoardBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout dashboardLayout, LottieAnimationView lottieAnimation,
      AppCompatImageView imageBack, AppCompatImageView imageHeader, AppCompatImageView imageTerms,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, GilRoyW700TextView titleText,
      GilRoyW600TextView subtitleText) {
    // The 3 is the number of local observable fields this binding reserves for the data-binding
    // base class to track.
    super(_bindingComponent, _root, 3);
    this.dashboardLayout = dashboardLayout;
    this.lottieAnimation = lottieAnimation;
    this.imageBack = imageBack;
    this.imageHeader = imageHeader;
    this.imageTerms = imageTerms;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Left to the concrete binding, which is expected to store the model and schedule a rebind of
   * the views that depend on it.
   */
  public abstract void setViewModel(DashBoardViewModel viewModel);

  @NonNull
  public static FragmentDashBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Reading the mapper makes sure its holder class is initialized.
    DataBinderMapperImpl mapper = bf1.a;
    // Inflates with no parent, no attach and no binding component. The base class looks up the
    // binding class registered for this layout id, and the cast fails if that class is not a
    // FragmentDashBoardBinding.
    return (FragmentDashBoardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dash_board, null, false, null);
  }

  public static FragmentDashBoardBinding bind(@NonNull View view) {
    // Reading the mapper makes sure its holder class is initialized.
    DataBinderMapperImpl mapper = bf1.a;
    // Wraps a view that already exists instead of inflating one; the layout id tells the base
    // class which binding type to create for it.
    return (FragmentDashBoardBinding) ViewDataBinding.bind(null, view, R.layout.fragment_dash_board);
  }
}
