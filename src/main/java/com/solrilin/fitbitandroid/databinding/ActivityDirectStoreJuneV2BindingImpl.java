/*
 * Concrete binding for the June V2 direct store screen. mapBindings uses the static table to
 * gather the root and seven children into an eight-slot array, and the private constructor casts
 * each slot and passes it to the base class. No variables or observable fields exist. mDirtyFlags,
 * guarded by the object's lock, is the only state: invalidateAll sets it, hasPendingBindings reads
 * it and executeBindings clears it.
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

public class ActivityDirectStoreJuneV2BindingImpl extends ActivityDirectStoreJuneV2Binding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The id-to-slot entries are identical to those in ActivityDirectStoreJuneV1BindingImpl, so
    // both screens expect the same child ids in the same slots.
    sViewsWithIds.put(2131362906, 1);
    sViewsWithIds.put(2131362905, 2);
    sViewsWithIds.put(2131363123, 3);
    sViewsWithIds.put(2131363025, 4);
    sViewsWithIds.put(2131362939, 5);
    sViewsWithIds.put(2131362822, 6);
    sViewsWithIds.put(2131363119, 7);
  }

  public ActivityDirectStoreJuneV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root at 0 plus the seven mapped ids. Null means there are no include
    // layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private ActivityDirectStoreJuneV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Every slot is cast before the call, even though dividerView comes from slot 5. A slot of the
    // wrong type therefore still throws ClassCastException here.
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
    // Links the binding to the root for later reuse, then queues a first full rebind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns the single full-rebind bit, dropping whatever was set before.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Locked read, so it agrees with concurrent set and clear calls. Any non-zero value counts
        // as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every variable id is accepted and reported as set, with nothing stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so this never asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // With nothing to bind, clearing the flags ends the pending state.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
