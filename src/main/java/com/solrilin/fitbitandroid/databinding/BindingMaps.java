package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Gives DataBinderMapperImpl, which builds some bindings itself, the view walk that
 * ViewDataBinding keeps for its subclasses (mapBindings): views with an id in viewsWithIds, views
 * tagged "binding_N" and the included layouts land in their slots.
 */
public abstract class BindingMaps extends ViewDataBinding {
  private BindingMaps() {
    super((Object) null, null, 0);
  }

  public static Object[] mapBindings(View root, int numBindings, IncludedLayouts includes,
      SparseIntArray viewsWithIds) {
    return ViewDataBinding.mapBindings(null, root, numBindings, includes, viewsWithIds);
  }
}
