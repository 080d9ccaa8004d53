/*
 * Concrete binding for the fragment_direct_store_two layout. It maps six child ids to slots 1 to
 * 6, with the root in slot 0, and casts each slot to its expected type when it is constructed.
 * Binding state is a single dirty-flag word guarded by this object's lock. invalidateAll raises
 * the flag and requests a rebind, executeBindings clears it without touching any view, and
 * hasPendingBindings reports whether it is still set.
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
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView;

public class FragmentDirectStoreTwoBindingImpl extends FragmentDirectStoreTwoBinding  {

    /**
     * Each value is the slot in the array that mapBindings returns; mapBindings fills the slot for
     * a view whose id is a key here.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.txtDirectStoreTwoTitle, 1);
        viewIdMap.put(R.id.imgDirectStoreTwoTerms, 2);
        viewIdMap.put(R.id.imgDirectStoreTwoHeader, 3);
        viewIdMap.put(R.id.rvDirectStoreTwoBenefit, 4);
        viewIdMap.put(R.id.rvDirectStoreTwo, 5);
        viewIdMap.put(R.id.txtDirectStoreTwoFree, 6);
    }

    /**
     * The initializer runs after super() and before the rest of the constructor, and invalidateAll
     * then replaces it with 1, so a new instance reports pending bindings until executeBindings
     * runs.
     */
    public long mDirtyFlags = -1L;

    public FragmentDirectStoreTwoBindingImpl(View root) {
        // The 7 sizes the array to six mapped views plus the root in slot 0.
        this(root, ViewDataBinding.mapBindings(null, root, 7, null, viewIdMap));
    }
    private FragmentDirectStoreTwoBindingImpl(View root, Object[] bindings) {
        // Zero local fields means this binding observes nothing, which matches onFieldChange
        // always returning false.
        super(root, 0, null);
        // Checks the types of the mapped views.
        AppCompatImageView headerImage = (AppCompatImageView) bindings[3];
        AppCompatImageView termsImage = (AppCompatImageView) bindings[2];
        RecyclerView storeList = (RecyclerView) bindings[5];
        RecyclerView benefitList = (RecyclerView) bindings[4];
        RippleView freeButton = (RippleView) bindings[6];
        GilRoyW600TextView titleText = (GilRoyW600TextView) bindings[1];
        ((NestedScrollView) bindings[0]).setTag(null);
        setRootTag(root);
        // Puts a pending-binding flag in place and schedules a rebind, so the first frame runs
        // executeBindings.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only clears the flags, because no view here depends on a variable; once this has
            // run, hasPendingBindings returns false.
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The read is made under the same lock that executeBindings and invalidateAll use to
            // write the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets exactly one bit rather than OR-ing into the old value, which is enough because
            // only this one flag exists.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is never a change that needs a rebind.
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted while storing nothing.
        return true;
    }
}
