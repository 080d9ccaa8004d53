/*
 * Concrete binding for a water-portion item. It maps the icon, type and amount views into slots,
 * attaches one click listener to the LinearLayout root and, on a tap, posts the model's
 * water-portion value to its item-click LiveData. invalidateAll sets dirty bit 2 and setVariable
 * sets bit 1. executeBindings acts on bit 2 only. The model is read when the click happens.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;

import unnamed.BindingHandler;
import unnamed.ClickDispatcher3;
import unnamed.ViewBinderModel;

public class ItemWaterPortionBindingImpl extends ItemWaterPortionBinding implements BindingHandler {
    /**
     * Maps view ids to slots. Slot 0 is the root, so mapBindings gets an array length of 4.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.imgItemWaterPortionIcon, 1);
        viewIdMap.put(R.id.txtItemWaterPortionType, 2);
        viewIdMap.put(R.id.txtItemWaterPortionAmount, 3);
    }

    public final LinearLayout rootLayout;
    public final ClickDispatcher3 clickListener;
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 2.
     */
    public long dirtyFlags = -1L;

    public ItemWaterPortionBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, viewIdMap));
    }

    private ItemWaterPortionBindingImpl(View view, Object[] bindingMap) {
        // Amount is slot 3 and type is slot 2. They are passed in that order to fit the super
        // constructor's amount and type parameters.
        super(null, view, (AppCompatImageView) bindingMap[1], (GilRoyW400TextView) bindingMap[3], (GilRoyW400TextView) bindingMap[2]);
        rootLayout = (LinearLayout) bindingMap[0];
        rootLayout.setTag(null);
        setRootTag(view);
        clickListener = new ClickDispatcher3(this, 2);
        invalidateAll();
    }

    @Override
    public final void onClick() {
        ViewBinderModel model = mViewModel;
        if (model != null) {
            // Tells observers which portion was tapped. If no model has been set, the click is
            // ignored.
            model.itemClickLiveData.setValue(model.waterPortionModel);
        }
    }

    @Override
    public final void executeBindings() {
        long localDirtyFlags;
        // The flags are copied and cleared together under the lock, so a bit that setVariable sets
        // concurrently survives until the next pass.
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // After invalidateAll the flags are 2 and the listener is attached. A pass that follows
        // only setVariable sees 1 and does nothing.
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
        // variableId is not checked. A variable of another type throws ClassCastException here;
        // otherwise the method returns true.
        this.mViewModel = (ViewBinderModel) variable;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int fieldIndex, Object field, int fieldStatus) {
        // No fields are observed, so a field change never causes a rebind.
        return false;
    }
}
