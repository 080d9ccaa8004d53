/*
 * Abstract data binding for the direct store screen. It holds final references to three ripple
 * containers, two RecyclerViews, a divider and a title text view. Its static inflate and bind
 * methods both go through ViewDataBinding with the default binding component and the same integer.
 * The concrete ActivityDirectStoreBindingImpl finds the views in the inflated tree and passes them
 * to the constructor, which fixes each field once.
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

public abstract class ActivityDirectStoreBinding extends ViewDataBinding {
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
  public final RippleView rippleRight;

  @NonNull
  public final GilRoyW400TextView titleText;

  /**
   * Copies each view argument into its field. The arguments must be in this exact order, because
   * the subclass passes typed slots from its bindings array positionally.
   */
  public ActivityDirectStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RippleView rippleTop, RecyclerView recyclerList, RecyclerView recyclerGrid,
      View dividerView, RippleView rippleLeft, RippleView rippleRight, GilRoyW400TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rippleTop = rippleTop;
    this.recyclerList = recyclerList;
    this.recyclerGrid = recyclerGrid;
    this.dividerView = dividerView;
    this.rippleLeft = rippleLeft;
    this.rippleRight = rippleRight;
    this.titleText = titleText;
  }

  @NonNull
  public static ActivityDirectStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToParent false, so the caller must add the root view to a
    // container itself.
    return ViewDataBinding.<ActivityDirectStoreBinding>inflateInternal(inflater, 2131558429, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityDirectStoreBinding bind(@NonNull View view) {
    // The unchecked cast relies on the view having been built from the same integer that inflate
    // uses. Both call sites must keep that number in step.
    return (ActivityDirectStoreBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, 2131558429);
  }
}
