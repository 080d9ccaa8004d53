/*
 * Concrete binding for the sleep item whose only bound behaviour is a click listener on the root,
 * which pushes the model's data to its live data. setVariable stores the model and sets bit 0x1,
 * invalidateAll sets bit 0x2, and executeBindings clears both but acts only on 0x2 by installing
 * the listener. The two text views are mapped but not written here.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;

import unnamed.BindingHandler;
import unnamed.ClickDispatcher3;
import unnamed.SleepViewModel;

public class ItemDashboardSleepBindingImpl extends ItemDashboardSleepBinding implements BindingHandler {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flag
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout mboundView0;
    // listeners
    public final ClickDispatcher3 mCallback3;

    static {
        sViewsWithIds.put(R.id.txtItemDashBoardSleepDuration, 1);
        sViewsWithIds.put(R.id.txtItemDashBoardSleepCore, 2);
    }

    public ItemDashboardSleepBindingImpl(View root) {
        // Three slots: 0 is the root, 2 the core text and 1 the duration text, both found through
        // sViewsWithIds.
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }
    private ItemDashboardSleepBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback3 = new ClickDispatcher3(this, 2);
        // Runs after the dispatcher exists, so the first pass can install it.
        invalidateAll();
    }

    // click on the root view
    @Override
    public final void _internalCallbackOnClick() {
        // With no model the click is ignored. The model is read at click time, so a later
        // setVariable needs no new listener.
        SleepViewModel vm = mViewModel;
        if (vm != null) {
            vm.liveData.setValue(vm.data);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 alone changes nothing visible, because no text is bound to the model.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback3);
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
        // The variableId is not checked; a value of another type fails the cast with
        // ClassCastException.
        mViewModel = (SleepViewModel) variable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
        return true;
    }
}
