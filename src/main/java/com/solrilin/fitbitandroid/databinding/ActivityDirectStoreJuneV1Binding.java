/*
 * Abstract data binding for the June V1 direct store screen. It exposes three ripple containers,
 * two RecyclerViews, a divider and a title text view as final fields. Static inflate and bind
 * build or attach it through ViewDataBinding with the default component and a shared integer.
 * ActivityDirectStoreJuneV1BindingImpl locates the views and supplies them through the
 * constructor.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;

public abstract class ActivityDirectStoreJuneV1Binding extends ViewDataBinding {
  @NonNull
  public final RippleView rippleTop;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final RecyclerView recyclerGrid;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RippleView rippleLeft;

  @NonNull
  public final GilRoyW400TextView titleText;

  @NonNull
  public final RippleView rippleRight;

  /**
   * Here titleText comes before rippleRight, unlike ActivityDirectStoreBinding. The subclass must
   * pass its slots in exactly this order.
   */
  public ActivityDirectStoreJuneV1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, RippleView rippleTop, RecyclerView recyclerList,
      RecyclerView recyclerGrid, View dividerView, RippleView rippleLeft,
      GilRoyW400TextView titleText, RippleView rippleRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rippleTop = rippleTop;
    this.recyclerList = recyclerList;
    this.recyclerGrid = recyclerGrid;
    this.dividerView = dividerView;
    this.rippleLeft = rippleLeft;
    this.titleText = titleText;
    this.rippleRight = rippleRight;
  }

  @NonNull
  public static ActivityDirectStoreJuneV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the caller attaches the returned root itself.
    return ViewDataBinding.<ActivityDirectStoreJuneV1Binding>inflateInternal(inflater, 2131558430, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityDirectStoreJuneV1Binding bind(@NonNull View view) {
    // The cast assumes the view was inflated from the same integer used in inflate just above.
    return (ActivityDirectStoreJuneV1Binding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, 2131558430);
  }
}
