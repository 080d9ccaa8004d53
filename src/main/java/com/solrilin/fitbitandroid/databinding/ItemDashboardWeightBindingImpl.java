/*
 * Concrete weight card binding: it maps the root and two text views by ID, tracks dirty flags, and
 * attaches a click dispatcher to the root layout. The constructor creates the dispatcher and calls
 * invalidateAll to set bit 2, which makes the next executeBindings attach the listener.
 * setVariable only stores the holder and sets bit 1, and handleClick reads the holder current at
 * click time.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;

import unnamed.BindingHandler;
import unnamed.ClickDispatcher3;
import unnamed.WeightDataHolder;

public class ItemDashboardWeightBindingImpl extends ItemDashboardWeightBinding implements BindingHandler {

    /**
     * The two IDs map to slots 1 and 2; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtItemDashBoardWeightVal, 1);
        sViewsWithIds.put(R.id.txtItemDashBoardWeightGoal, 2);
    }

    @NonNull
    public final LinearLayout mboundView0;
    public final ClickDispatcher3 clickHandler;
    /**
     * Every bit is set initially, so the binding is pending until invalidateAll sets it to 2.
     */
    public long mDirtyFlags = -1;

    public ItemDashboardWeightBindingImpl(View _root) {
        // Three slots: root, weight value, weight goal.
        this(_root, ViewDataBinding.mapBindings(null, _root, 3, null, sViewsWithIds));
    }

    private ItemDashboardWeightBindingImpl(View _root, Object[] bindings) {
        // Slot 2 (goal) is passed before slot 1 (value) because the base constructor takes the
        // goal first.
        super(null, _root,
                (TextView) bindings[2],
                (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Saves this binding on the root view so later bind calls can find it.
        this.setRootTag(_root);
        // listeners
        this.clickHandler = new ClickDispatcher3(this, 2);
        // The dispatcher must exist before this call so the first pass can attach it.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock so concurrent flag changes are not lost between
            // the read and the reset.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs after invalidateAll (flags 2 or 3); a lone setVariable leaves 1 and skips it.
        if ((dirtyFlags & 2L) != 0) {
            this.mboundView0.setOnClickListener(clickHandler);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set reports pending work.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets rather than ORs, replacing bit 1, which nothing tests.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Casts without checking variableId. A wrong type throws ClassCastException, and null
        // disables clicks.
        this.mWeightData = (WeightDataHolder) variable;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(3);
        this.requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change is ever handled.
        return false;
    }

    @Override
    public final void handleClick() {
        // Publishes the bound item to its click event
        WeightDataHolder weightData = this.mWeightData;
        // Ignores clicks while no holder is set.
        if (weightData != null) {
            // Hands the holder's item to its clickEvent, identifying the tapped card.
            weightData.clickEvent.setValue(weightData.item);
        }
    }
}
