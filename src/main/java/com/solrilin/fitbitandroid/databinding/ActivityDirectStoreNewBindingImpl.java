/*
 * Concrete direct-store binding whose constructor accepts every view already resolved and forwards
 * them unchanged to the abstract base. It also keeps an id-to-slot table, and its only binding
 * state is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView;
import com.solrilin.fitbitandroid.customViews.ProductSanW400TextView;
import com.solrilin.fitbitandroid.customViews.ProductSanW700TextView;

import androidx.databinding.DataBindingComponent;

public class ActivityDirectStoreNewBindingImpl extends ActivityDirectStoreNewBinding {

    /**
     * Slot numbers for a mapBindings pass over the layout, with 0 kept for the root; R.id.imgClose
     * maps to 12, so such a pass would need 13 slots.
     */
    public static final SparseIntArray viewIdMap =
            new SparseIntArray();
    static {
        viewIdMap.put(R.id.root, 1);
        viewIdMap.put(R.id.imgStar, 2);
        viewIdMap.put(R.id.rvDirectStoreBenefit, 3);
        viewIdMap.put(R.id.layoutBottom, 4);
        viewIdMap.put(R.id.tvDescription, 5);
        viewIdMap.put(R.id.tvTrialDescription, 6);
        viewIdMap.put(R.id.directStoreContinue, 7);
        viewIdMap.put(R.id.txtDirectStoreContinue, 8);
        viewIdMap.put(R.id.termAndConditionsTextView, 9);
        viewIdMap.put(R.id.separateView, 10);
        viewIdMap.put(R.id.privacyPolicyTextView, 11);
        viewIdMap.put(R.id.imgClose, 12);
    }

    /**
     * Starts at the default 0, so hasPendingBindings reports false until invalidateAll first runs.
     */
    public long dirtyFlags;

    public ActivityDirectStoreNewBindingImpl(DataBindingComponent bindingComponent, View root,
                                             RippleView termAndConditionsView,
                                             AppCompatImageView imgStar,
                                             ConstraintLayout rootLayout,
                                             RippleView closeButton,
                                             RecyclerView rvDirectStoreBenefit,
                                             View separateView,
                                             RippleView directStoreContinue,
                                             ProductSanW400TextView tvDescription,
                                             ProductSanW700TextView tvTrialDescription,
                                             GilRoyW700TextView txtDirectStoreContinue) {
        // The views pass through in the base's parameter order, with no lookup or casting here.
        super(bindingComponent, root,
                termAndConditionsView,
                imgStar,
                rootLayout,
                closeButton,
                rvDirectStoreBenefit,
                separateView,
                directStoreContinue,
                tvDescription,
                tvTrialDescription,
                txtDirectStoreContinue);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is applied, so executing only resets the flag.
            dirtyFlags = 0L;
            return;

        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;

        }
        // Asks the library to schedule executeBindings after marking the binding dirty.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // true for any id, so every variable counts as accepted though none is kept.
        return true;

    }
}
