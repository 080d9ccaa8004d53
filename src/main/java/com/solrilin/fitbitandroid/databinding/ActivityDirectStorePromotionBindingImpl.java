/*
 * Builds the promotion binding from an inflated tree whose root is a NestedScrollView.
 * viewIdIndexes gives nine ids the slots 1 to 9, and mapBindings fills a ten-slot array. The
 * private constructor casts each slot to its widget type and passes the views to the parent in the
 * parent's parameter order. Afterwards the root tag is cleared, the binding is attached to the
 * root and a rebind is requested, which only resets dirtyFlags.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView;
import com.solrilin.fitbitandroid.customViews.timerview.TimerView;

public class ActivityDirectStorePromotionBindingImpl extends ActivityDirectStorePromotionBinding {

    public long dirtyFlags = -1;

    public static final SparseIntArray viewIdIndexes;

    static {
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.dsTitle, 1);
        viewIdIndexes.put(R.id.dsCountdownTimer, 2);
        viewIdIndexes.put(R.id.rvDirectStoreBenefit, 3);
        viewIdIndexes.put(R.id.rvDirectStore, 4);
        viewIdIndexes.put(R.id.termAndConditionsTextView, 5);
        viewIdIndexes.put(R.id.separateView, 6);
        viewIdIndexes.put(R.id.privacyPolicyTextView, 7);
        viewIdIndexes.put(R.id.txtDirectStoreTerm, 8);
        viewIdIndexes.put(R.id.imgCloseDS, 9);
    }

    public ActivityDirectStorePromotionBindingImpl(View view) {
        // Ten slots: the root at 0 and the nine ids at 1 to 9.
        this(view, ViewDataBinding.mapBindings(null, view, 10, null, viewIdIndexes));
    }

    // bindings holds the layout's views at the indexes given in viewIdIndexes, the root at 0
    private ActivityDirectStorePromotionBindingImpl(View view, Object[] bindings) {
        // Slots are not in parameter order. For example, slot 2 (dsCountdownTimer) goes first as
        // timerView and slot 1 (dsTitle) goes second as titleText. A cast throws
        // ClassCastException if the layout's widget type differs.
        super(null, view, (TimerView) bindings[2], (GilRoyW700TextView) bindings[1], (AppCompatImageView) bindings[9], (RippleView) bindings[7],
                (RecyclerView) bindings[4], (RecyclerView) bindings[3], (View) bindings[6], (RippleView) bindings[5],
                (GilRoyW400TextView) bindings[8]);
        ((NestedScrollView) bindings[0]).setTag(null);
        setRootTag(view);
        // Sets dirtyFlags to 1 and schedules executeBindings, which sets it back to 0 without
        // updating any view.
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
            // The lock matches the one in invalidateAll and executeBindings, so this check sees
            // the latest flag from any thread.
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
        // There are no observed fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {

        // Accepts every variable id without storing it.
        return true;
    }
}
