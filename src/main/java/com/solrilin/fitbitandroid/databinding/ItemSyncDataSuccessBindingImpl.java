/*
 * Concrete binding for the synced-data row. It maps the layout's views into slots, installs one
 * click listener on the root and forwards each click to the bound SyncDataModel's click LiveData.
 * dirtyFlags tracks pending work: invalidateAll sets bit 2 and setVariable sets bit 1.
 * executeBindings acts only on bit 2, to attach the listener. Because the model is read at click
 * time, a new model takes effect without any view being rebound.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView;

import unnamed.BindingHandler;
import unnamed.ClickDispatcher3;
import unnamed.SyncDataModel;

public class ItemSyncDataSuccessBindingImpl extends ItemSyncDataSuccessBinding implements BindingHandler {
    /**
     * Maps each child view id to its index in the array that mapBindings returns. Index 0 is the
     * root, which is why mapBindings is asked for an array of length 5.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.txtItemSyncDataSuccessDate, 1);
        viewIdMap.put(R.id.txtItemSyncDataSuccessSteps, 2);
        viewIdMap.put(R.id.txtItemSyncDataSuccessDistance, 3);
        viewIdMap.put(R.id.txtItemSyncDataSuccessHearRate, 4);
    }

    public final LinearLayout rootLayout;
    public final ClickDispatcher3 clickListener;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll replaces this with 2
     * right away.
     */
    public long dirtyFlags = -1L;

    public ItemSyncDataSuccessBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, viewIdMap));
    }

    private ItemSyncDataSuccessBindingImpl(View view, Object[] bindingMap) {
        // Slot order differs from parameter order. Date is slot 1, distance slot 3, heart rate
        // slot 4 and steps slot 2, matching the viewIdMap entries.
        super(null, view, (GilRoyW600TextView) bindingMap[1], (GilRoyW400TextView) bindingMap[3], (GilRoyW400TextView) bindingMap[4], (GilRoyW400TextView) bindingMap[2]);
        rootLayout = (LinearLayout) bindingMap[0];
        rootLayout.setTag(null);
        setRootTag(view);
        clickListener = new ClickDispatcher3(this, 2);
        invalidateAll();
    }

    @Override
    public final void onClick() {
        SyncDataModel model = mViewModel;
        if (model != null) {
            // Publishes the model's data so observers learn which row was tapped. If no model has
            // been set, the click does nothing.
            model.clickLiveData.setValue(model.data);
        }
    }

    @Override
    public final void executeBindings() {
        long localDirtyFlags;
        // Copying and clearing the flags under the lock means a bit set by setVariable during this
        // pass is kept for the next pass instead of being lost.
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // After invalidateAll, dirtyFlags is 2, so 2 & 2 is nonzero and the listener is attached.
        // After setVariable alone it is 1, 2 & 1 is 0, and nothing happens.
        if ((2L & localDirtyFlags) != 0L) {
            rootLayout.setOnClickListener(clickListener);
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
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // variableId is not checked. Any variable is cast to SyncDataModel, so a value of another
        // type throws ClassCastException; otherwise the method returns true.
        mViewModel = (SyncDataModel) variable;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int fieldIndex, Object field, int fieldStatus) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }
}
