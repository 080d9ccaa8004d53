/*
 * Concrete water card binding: it maps the root and five child views by ID, tracks dirty flags,
 * and attaches a click dispatcher to the root layout. Construction creates the dispatcher and
 * calls invalidateAll, which sets bit 2 and schedules a pass. executeBindings clears the flags and
 * attaches the listener only when bit 2 was set. setVariable stores the holder and sets bit 1, and
 * handleClick reads whatever holder is current at click time.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.CircleProgressBar;
import com.solrilin.fitbitandroid.customViews.GilRoyW500TextView;

import unnamed.BindingHandler;
import unnamed.ClickDispatcher3;
import unnamed.WaterDataHolder;

public class ItemDashboardWaterBindingImpl extends ItemDashboardWaterBinding implements BindingHandler {

    /**
     * View ID to slot index for mapBindings; slot 0 holds the root, leaving slots 1 to 5 for these
     * five IDs.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtItemDashBoardWaterAmount, 1);
        sViewsWithIds.put(R.id.txtItemDashBoardWaterGoal, 2);
        sViewsWithIds.put(R.id.circleItemDashBoardWaterProgress, 3);
        sViewsWithIds.put(R.id.layoutNextAlarm, 4);
        sViewsWithIds.put(R.id.txtNextAlarm, 5);
    }

    @NonNull
    public final LinearLayout mboundView0;
    public final ClickDispatcher3 clickHandler;
    /**
     * All bits are set at first, so the binding reads as pending until the constructor's
     * invalidateAll sets it to 2.
     */
    public long mDirtyFlags = -1;

    public ItemDashboardWaterBindingImpl(View _root) {
        // Six slots: the root plus the five mapped views.
        this(_root, ViewDataBinding.mapBindings(null, _root, 6, null, sViewsWithIds));
    }

    private ItemDashboardWaterBindingImpl(View _root, Object[] bindings) {
        // Casts follow the slot map, e.g. slot 4 is the next-alarm frame layout and slot 5 its
        // text. Reordering sViewsWithIds without these indexes would cast the wrong views.
        super(null, _root,
                (CircleProgressBar) bindings[3],
                (FrameLayout) bindings[4],
                (TextView) bindings[1],
                (TextView) bindings[2],
                (GilRoyW500TextView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind on it can reuse it.
        this.setRootTag(_root);
        // listeners
        this.clickHandler = new ClickDispatcher3(this, 2);
        // Called after the dispatcher exists so the first pass has a listener to attach; it sets
        // bit 2 and requests that pass.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock keeps flags set by a concurrent setVariable
            // either in this snapshot or for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Bit 2 comes only from invalidateAll; a setVariable alone leaves flags at 1 and does not
        // reach this branch.
        if ((dirtyFlags & 2L) != 0) {
            this.mboundView0.setOnClickListener(clickHandler);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true for any remaining bit, bit 1 included.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 2, dropping a pending bit 1 that executeBindings never
            // tests.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The id is ignored and the cast is unchecked, so any other type throws
        // ClassCastException. Null is stored and makes clicks do nothing.
        this.mWaterData = (WaterDataHolder) variable;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(3);
        this.requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so there is never a change to handle.
        return false;
    }

    @Override
    public final void handleClick() {
        // Publishes the bound item to its click event
        WaterDataHolder waterData = this.mWaterData;
        // Clicks before any holder is set, or after null, are ignored.
        if (waterData != null) {
            // Passes the holder's item to the holder's own clickEvent, so its reader learns which
            // card was tapped.
            waterData.clickEvent.setValue(waterData.item);
        }
    }
}
