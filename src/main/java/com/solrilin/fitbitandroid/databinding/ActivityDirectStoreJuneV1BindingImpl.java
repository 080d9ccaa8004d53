/*
 * Concrete binding for the June V1 direct store screen. A static id-to-slot table lets mapBindings
 * collect eight views from the root into an array, and the private constructor hands them to the
 * base class in its parameter order. With no variables or observable fields, the only work left is
 * tracking mDirtyFlags. invalidateAll sets it to one bit, hasPendingBindings checks it and
 * executeBindings clears it, each under a lock on this object.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;

public class ActivityDirectStoreJuneV1BindingImpl extends ActivityDirectStoreJuneV1Binding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each child id maps to a slot from 1 to 7, and slot 0 is the NestedScrollView root. The last
    // four ids match ActivityDirectStoreBindingImpl's table, while the first three differ.
    sViewsWithIds.put(2131362906, 1);
    sViewsWithIds.put(2131362905, 2);
    sViewsWithIds.put(2131363123, 3);
    sViewsWithIds.put(2131363025, 4);
    sViewsWithIds.put(2131362939, 5);
    sViewsWithIds.put(2131362822, 6);
    sViewsWithIds.put(2131363119, 7);
  }

  public ActivityDirectStoreJuneV1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Allocates eight slots, one for the root and one per table entry, and passes no include
    // layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private ActivityDirectStoreJuneV1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 7 feeds titleText and slot 3 feeds rippleRight, which matches the June V1 constructor
    // order. A slot holding the wrong view type throws ClassCastException here.
    super(bindingComponent, root, 0
        , (RippleView) bindings[6]
        , (RecyclerView) bindings[2]
        , (RecyclerView) bindings[1]
        , (View) bindings[5]
        , (RippleView) bindings[4]
        , (GilRoyW400TextView) bindings[7]
        , (RippleView) bindings[3]
        );
    ((NestedScrollView) bindings[0]).setTag(null);
    // Storing the binding on the root lets bind reuse it. invalidateAll then marks everything
    // dirty and queues the first executeBindings.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites any earlier flags with the single full-rebind bit.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The flag is checked under the lock, so a concurrent clear or set is seen; any non-zero
        // value, including the initial all-ones, means pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist, yet every id is reported as set and nothing is kept.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a field change never triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Clearing the flags is the whole binding step. This ends the pending state that
        // invalidateAll started.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
