/*
 * Binds the direct store onboard layout. A static table gives each of ten view ids a slot from 1
 * to 10. The constructor has ViewDataBinding.mapBindings fill an 11-slot array from the inflated
 * tree, passes the view in slot 5 to the parent and registers itself on the root. No variables or
 * observable fields are bound, so a rebind only clears dirtyFlags.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;

public class ActivityDirectStoreOnboardBindingImpl extends ActivityDirectStoreOnboardBinding {

    /**
     * Nonzero means a rebind is pending. It starts at -1 (all bits set), so the binding already
     * counts as dirty before the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1;

    public static final SparseIntArray viewIdIndexes;

    static {
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.rvDirectStoreOnboardTwoBenefit, 1);
        viewIdIndexes.put(R.id.rvDirectStoreOnboardTwo, 2);
        viewIdIndexes.put(R.id.txtDirectStoreOnboardTwoFree, 3);
        viewIdIndexes.put(R.id.termAndConditionsTextView, 4);
        viewIdIndexes.put(R.id.separateView, 5);
        viewIdIndexes.put(R.id.privacyPolicyTextView, 6);
        viewIdIndexes.put(R.id.txtDirectStoreOnboardTerm, 7);
        viewIdIndexes.put(R.id.linearDirectStoreOnboardTwoContinue, 8);
        viewIdIndexes.put(R.id.txtDirectStoreOnBoardTwoContinue, 9);
        viewIdIndexes.put(R.id.adsContainer, 10);
    }

    public ActivityDirectStoreOnboardBindingImpl(View view) {
        // There are 11 slots: slot 0 holds the root and slots 1 to 10 hold the ids registered in
        // viewIdIndexes.
        this(view, ViewDataBinding.mapBindings(null, view, 11, null, viewIdIndexes));
    }

    // bindings holds the layout's views at the indexes given in viewIdIndexes, the root at 0
    private ActivityDirectStoreOnboardBindingImpl(View view, Object[] bindings) {
        // Slot 5 is the view with id separateView, per the static table.
        super(null, view, (View) bindings[5]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Stores this binding as the root's tag, which is how DataBindingUtil.getBinding finds it
        // later from the view.
        setRootTag(view);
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
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Asks the base class to schedule a pass that ends in executeBindings, which sets the flag
        // back to 0.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int index) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
