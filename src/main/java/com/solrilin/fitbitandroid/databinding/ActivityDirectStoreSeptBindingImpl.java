/*
 * Maps the activity_direct_store_sept tree, rooted at a NestedScrollView, into a ten-slot array
 * using nine ids in slots 1 to 9. The constructor casts each slot and forwards the views to the
 * parent in its parameter order, then clears the root tag, attaches the binding to the root and
 * requests a rebind. No variables or fields are bound, so executing bindings only clears
 * dirtyFlags.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView;

public class ActivityDirectStoreSeptBindingImpl extends ActivityDirectStoreSeptBinding {

    /**
     * Starts at -1 so the binding is dirty from the moment it exists. invalidateAll sets it to 1
     * and executeBindings sets it to 0.
     */
    public long dirtyFlags = -1;

    public static final SparseIntArray viewIdIndexes;

    static {
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.rvDirectStoreTwoBenefit, 1);
        viewIdIndexes.put(R.id.rvDirectStoreTwo, 2);
        viewIdIndexes.put(R.id.swTrial, 3);
        viewIdIndexes.put(R.id.txtCancelAnyTime, 4);
        viewIdIndexes.put(R.id.txtDirectStoreTwoFreePlan, 5);
        viewIdIndexes.put(R.id.termAndConditionsTextView, 6);
        viewIdIndexes.put(R.id.separateView, 7);
        viewIdIndexes.put(R.id.privacyPolicyTextView, 8);
        viewIdIndexes.put(R.id.txtDirectStoreTerm, 9);
    }

    public ActivityDirectStoreSeptBindingImpl(View view) {
        // Ten slots: the root at 0 plus the nine ids at 1 to 9.
        this(view, ViewDataBinding.mapBindings(null, view, 10, null, viewIdIndexes));
    }

    // bindings holds the layout's views at the indexes given in viewIdIndexes, the root at 0
    private ActivityDirectStoreSeptBindingImpl(View view, Object[] bindings) {
        // Slot order differs from parameter order. For example, slot 8 (privacyPolicyTextView)
        // goes first as privacyPolicyView, slot 3 (swTrial) becomes trialSwitch and slot 5
        // (txtDirectStoreTwoFreePlan) goes last as freePlanView.
        super(null, view, (RippleView) bindings[8], (RecyclerView) bindings[2], (RecyclerView) bindings[1], (View) bindings[7],
                (SwitchCompat) bindings[3], (RippleView) bindings[6], (GilRoyW700TextView) bindings[4], (GilRoyW400TextView) bindings[9],
                (RippleView) bindings[5]);
        ((NestedScrollView) bindings[0]).setTag(null);
        setRootTag(view);
        // Marks the binding dirty and schedules a rebind, which only resets the flag.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock as the writers, so a flag set on another thread is visible
            // here.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int index) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {

        // Reports every variable id as handled while storing nothing.
        return true;
    }
}
