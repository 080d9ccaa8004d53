/*
 * Binds activity_direct_store_setting from a NestedScrollView root. viewIdIndexes gives seven ids
 * the slots 1 to 7, and mapBindings fills an eight-slot array. The private constructor casts six
 * of those slots and forwards them to the parent, then clears the root tag, attaches the binding
 * to the root and marks it dirty. A rebind only resets dirtyFlags, because nothing is bound to
 * variables or fields.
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

public class ActivityDirectStoreSettingBindingImpl extends ActivityDirectStoreSettingBinding {

    /**
     * Nonzero means pending; -1 makes the binding count as dirty until the first executeBindings.
     */
    public long dirtyFlags = -1;

    public static final SparseIntArray viewIdIndexes;

    static {
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.rltDirectStoreSettingTitle, 1);
        viewIdIndexes.put(R.id.imgDirectStoreSettingBack, 2);
        viewIdIndexes.put(R.id.rvDirectStoreSetting, 3);
        viewIdIndexes.put(R.id.termAndConditionsTextView, 4);
        viewIdIndexes.put(R.id.separateView, 5);
        viewIdIndexes.put(R.id.privacyPolicyTextView, 6);
        viewIdIndexes.put(R.id.txtDirectStoreSettingTerm, 7);
    }

    public ActivityDirectStoreSettingBindingImpl(View view) {
        // Eight slots: the root at 0 and the seven ids at 1 to 7.
        this(view, ViewDataBinding.mapBindings(null, view, 8, null, viewIdIndexes));
    }

    // bindings holds the layout's views at the indexes given in viewIdIndexes, the root at 0
    private ActivityDirectStoreSettingBindingImpl(View view, Object[] bindings) {
        // Slot 2 (imgDirectStoreSettingBack) becomes backImage, slot 6 (privacyPolicyTextView)
        // becomes privacyPolicyView, slot 3 becomes settingList, slot 5 separatorView, slot 4
        // termAndConditionsView and slot 7 termText.
        super(null, view, (AppCompatImageView) bindings[2], (RippleView) bindings[6], (RecyclerView) bindings[3], (View) bindings[5],
                (RippleView) bindings[4], (GilRoyW400TextView) bindings[7]);
        ((NestedScrollView) bindings[0]).setTag(null);
        setRootTag(view);
        // Sets the flag to 1 and schedules executeBindings, which sets it back to 0.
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
            // Shares the lock with invalidateAll and executeBindings so the flag is read
            // consistently across threads.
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
        // No fields are observed, so a change never requests a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {

        // Reports every variable id as handled without storing anything.
        return true;
    }
}
