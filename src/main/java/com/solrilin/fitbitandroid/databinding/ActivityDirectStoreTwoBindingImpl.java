/*
 * Concrete binding for activity_direct_store_two. It receives its views already resolved through a
 * public constructor that forwards all ten arguments unchanged to the parent. Because dirtyFlags
 * starts at 0 and the constructor does not call invalidateAll, hasPendingBindings is false until
 * invalidateAll sets the flag to 1. executeBindings then clears the flag without touching any
 * view.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;

import androidx.databinding.DataBindingComponent;

public class ActivityDirectStoreTwoBindingImpl extends ActivityDirectStoreTwoBinding {

    /**
     * Java default 0, so no rebind is pending right after construction.
     */
    public long dirtyFlags;

    public static final SparseIntArray viewIdIndexes;

    static {
        // Seven ids in slots 1 to 7, in the same order as the sept layout's table apart from the
        // swTrial and txtCancelAnyTime entries.
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.rvDirectStoreTwoBenefit, 1);
        viewIdIndexes.put(R.id.rvDirectStoreTwo, 2);
        viewIdIndexes.put(R.id.txtDirectStoreTwoFreePlan, 3);
        viewIdIndexes.put(R.id.termAndConditionsTextView, 4);
        viewIdIndexes.put(R.id.separateView, 5);
        viewIdIndexes.put(R.id.privacyPolicyTextView, 6);
        viewIdIndexes.put(R.id.txtDirectStoreTerm, 7);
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
            // Reads under the same lock as invalidateAll and executeBindings, so a flag set on
            // another thread is seen here.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Schedules a pass that ends in executeBindings, which resets the flag to 0.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int index) {
        // No fields are observed, so this never triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {

        // Every variable id is reported as handled and none is stored.
        return true;
    }

    public ActivityDirectStoreTwoBindingImpl(DataBindingComponent bindingComponent, View root, RippleView privacyPolicyView, NestedScrollView scrollView,
            RecyclerView benefitList, RecyclerView directStoreList, View separateView, RippleView termAndConditionsView, GilRoyW400TextView termText,
            RippleView freePlanView) {
        // Arguments keep the parent's order, so each view reaches the field of the same name
        // except separateView, which the parent stores as separatorView.
        super(bindingComponent, root, privacyPolicyView, scrollView, benefitList, directStoreList, separateView, termAndConditionsView, termText, freePlanView);
    }
}
