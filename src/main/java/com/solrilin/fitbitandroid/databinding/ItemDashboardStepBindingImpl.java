/*
 * Concrete step card binding: it finds the root and five child views by ID, keeps a word of dirty
 * flags, and attaches a click dispatcher to the root layout. The constructor maps the views,
 * creates the dispatcher, then calls invalidateAll, which sets bit 2 and requests a rebind.
 * executeBindings later snapshots and clears the flags and attaches the listener when bit 2 is
 * set. setVariable stores the data and sets bit 1. handleClick reads the stored data at click
 * time, so new data takes effect without re-attaching the listener.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.CircleProgressBar;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;

import unnamed.BindingHandler;
import unnamed.ClickDispatcher3;
import unnamed.StepDataHolder;

public class ItemDashboardStepBindingImpl extends ItemDashboardStepBinding implements BindingHandler {
    /**
     * Maps each view ID to its slot in the array mapBindings builds. Slot 0 is the root, which
     * needs no entry, so five IDs give six slots.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtItemDashBoardStep, 1);
        sViewsWithIds.put(R.id.txtItemDashBoardStepGoal, 2);
        sViewsWithIds.put(R.id.circleItemDashBoardStepProgress, 3);
        sViewsWithIds.put(R.id.txtItemDashBoardDistance, 4);
        sViewsWithIds.put(R.id.txtItemDashBoardCal, 5);
    }

    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final ClickDispatcher3 clickHandler;
    /**
     * Starts with every bit set so the binding counts as pending from the start; the constructor's
     * invalidateAll then replaces it with 2.
     */
    public long mDirtyFlags = -1L;

    public ItemDashboardStepBindingImpl(View view) {
        // mapBindings fills a six-slot array from the view tree: the root in slot 0 and the
        // ID-mapped views in slots 1 to 5.
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds));
    }

    private ItemDashboardStepBindingImpl(View view, Object[] bindings) {
        // Slot indexes must match sViewsWithIds, e.g. the progress ring is slot 3 and the calorie
        // text slot 5. The argument order follows the base constructor, not the slot order.
        super(null, view, (CircleProgressBar) bindings[3],
                (GilRoyW400TextView) bindings[5], (GilRoyW400TextView) bindings[4], (TextView) bindings[1],
                (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root view, which lets a later bind call on the
        // same view find it.
        this.setRootTag(view);
        // listeners
        this.clickHandler = new ClickDispatcher3(this, 2);
        // Runs after the dispatcher is created, so the first binding pass has a listener to
        // attach; it sets bit 2 and requests that first pass.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen under one lock. A setVariable or invalidateAll racing with
            // this pass either lands in the snapshot or leaves flags for a new pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only bit 2 attaches the listener. Flags 3, from construction followed by setVariable,
        // attach it; flags 1 from setVariable alone skip it.
        if ((dirtyFlags & 2L) != 0) {
            this.mboundView0.setOnClickListener(clickHandler);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including bit 1 left by setVariable.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 1 is replaced; executeBindings tests only
            // bit 2.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The variableId is not checked and the cast is unconditional. A value that is not a
        // StepDataHolder throws ClassCastException, while null is stored and turns clicks into
        // no-ops.
        this.mStepData = (StepDataHolder) variable;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(3);
        this.requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields registered, this never has a change to report.
        return false;
    }

    @Override
    public final void handleClick() {
        // Publishes the bound item to its click event
        StepDataHolder stepData = this.mStepData;
        // Guards clicks that arrive before setVariable or after null was set.
        if (stepData != null) {
            // Sends the holder's own item through its clickEvent, so the reader of that event gets
            // the item of the tapped card.
            stepData.clickEvent.setValue(stepData.item);
        }
    }
}
