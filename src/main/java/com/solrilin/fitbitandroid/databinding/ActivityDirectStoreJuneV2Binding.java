/*
 * Abstract data binding for the June V2 direct store screen, exposing dividerView as its field.
 * Static inflate and bind create or attach it through ViewDataBinding with the default binding
 * component and one shared integer. ActivityDirectStoreJuneV2BindingImpl collects the views and
 * calls the constructor.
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

public abstract class ActivityDirectStoreJuneV2Binding extends ViewDataBinding {
  @NonNull
  public final View dividerView;

  /**
   * The parameter list matches ActivityDirectStoreJuneV1Binding, so the subclass passes the same
   * eight-slot order. dividerView is stored as the public field.
   */
  public ActivityDirectStoreJuneV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, RippleView rippleTop, RecyclerView recyclerList,
      RecyclerView recyclerGrid, View dividerView, RippleView rippleLeft,
      GilRoyW400TextView titleText, RippleView rippleRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
  }

  @NonNull
  public static ActivityDirectStoreJuneV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and attachToParent is false, so the caller adds the returned root itself.
    return ViewDataBinding.<ActivityDirectStoreJuneV2Binding>inflateInternal(inflater, 2131558431, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityDirectStoreJuneV2Binding bind(@NonNull View view) {
    // The cast depends on the view coming from the same integer that inflate uses.
    return (ActivityDirectStoreJuneV2Binding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, 2131558431);
  }
}
