/*
 * Concrete binding that shows a heart-rate model's current value and range and handles clicks on
 * its root. setVariable stores the model and sets dirty bit 0x1, invalidateAll sets bit 0x2, and
 * executeBindings reads and clears the bits under the lock, then updates only what they cover. The
 * constructor maps the views, clears their tags, creates the click dispatcher and invalidates, so
 * the first pass installs the listener and writes the texts.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;

import unnamed.BindingAdapters;
import unnamed.BindingHandler;
import unnamed.ClickDispatcher3;
import unnamed.HeartRateData;
import unnamed.HeartRateViewModel;

public class ItemDashboardHeartRateBindingImpl extends ItemDashboardHeartRateBinding implements BindingHandler {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flag
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout mboundView0;
    // listeners
    public final ClickDispatcher3 mCallback6;

    static {
        sViewsWithIds.put(R.id.imgItemDashBoardHeartRateMin, 4);
        sViewsWithIds.put(R.id.imgItemDashBoardHeartRateMax, 5);
    }

    public ItemDashboardHeartRateBindingImpl(View root) {
        // Six slots: 0 is the root, 1 to 3 are the text views, and 4 and 5 are the two images
        // listed in sViewsWithIds.
        this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
    }
    private ItemDashboardHeartRateBindingImpl(View root, Object[] bindings) {
        // Slot order runs opposite to the parameters: slot 3 is the value text, slot 2 the minimum
        // and slot 1 the maximum.
        super(null, root
            , (GilRoyW400TextView) bindings[3]
            , (GilRoyW400TextView) bindings[2]
            , (GilRoyW400TextView) bindings[1]
            );
        AppCompatImageView imgItemDashBoardHeartRateMax = (AppCompatImageView) bindings[5];
        AppCompatImageView imgItemDashBoardHeartRateMin = (AppCompatImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags on the mapped views are cleared once the views are stored in fields.
        this.mboundView0.setTag(null);
        this.txtHeartRateValue.setTag(null);
        this.txtHeartRateMin.setTag(null);
        this.txtHeartRateMax.setTag(null);
        setRootTag(root);
        mCallback6 = new ClickDispatcher3(this, 2);
        // Must come after the fields are set, because a rebind reads them.
        invalidateAll();
    }

    // click on the root view
    @Override
    public final void _internalCallbackOnClick() {
        // With no model set, a click does nothing; otherwise the model's current data is posted to
        // the model's own live data.
        HeartRateViewModel vm = mViewModel;
        if (vm != null) {
            vm.liveData.setValue(vm.data);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and reset together so that changes arriving during the pass
            // queue a new rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HeartRateViewModel vm = mViewModel;
        // Either bit updates the texts: 0x1 after a new model, 0x2 after a full invalidation.
        long vmDirtyFlags = dirtyFlags & 0x3L;
        int vmDataValue;
        int vmDataMax;
        int vmDataMin;
        if (vmDirtyFlags != 0) {
            HeartRateData vmData;
            if (vm != null) {
                vmData = vm.data;
            } else {
                vmData = null;
            }
            // A missing model or missing data shows 0 in all three texts.
            if (vmData != null) {
                vmDataValue = vmData.value;
                vmDataMax = vmData.max;
                vmDataMin = vmData.min;
            } else {
                vmDataValue = 0;
                vmDataMin = 0;
                vmDataMax = 0;
            }
        } else {
            vmDataValue = 0;
            vmDataMin = 0;
            vmDataMax = 0;
        }
        // The listener is installed only on a full invalidation. A new model leaves it in place,
        // because the click handler here reads mViewModel when it runs.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback6);
        }
        if (vmDirtyFlags != 0) {
            // For example, data with value 72, min 55 and max 130 writes those numbers into the
            // value, minimum and maximum texts.
            BindingAdapters.setIntText(vmDataValue, this.txtHeartRateValue);
            BindingAdapters.setIntText(vmDataMin, this.txtHeartRateMin);
            BindingAdapters.setIntText(vmDataMax, this.txtHeartRateMax);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1 bit, but 0x2 alone already triggers every update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // The variableId is not checked: any value is cast to HeartRateViewModel, so another type
        // throws ClassCastException, and null clears the model.
        mViewModel = (HeartRateViewModel) variable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
        return true;
    }
}
