/*
 * Concrete data-transfer binding that resolves its views by id in one pass and passes them to the
 * abstract base in constructor order. Its only state is a dirty flag that invalidateAll sets
 * before requesting a rebind and executeBindings clears.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;

public class ActivityDataTransferBindingImpl extends ActivityDataTransferBinding {

    /**
     * Gives each id its slot in the array mapBindings fills, slot 0 being the RelativeLayout root;
     * the ids run from 1 for R.id.linearToolbar to 13 for R.id.progressDataTransfer.
     */
    public static final SparseIntArray viewIdMap =
            new SparseIntArray();
    static {
        viewIdMap.put(R.id.linearToolbar, 1);
        viewIdMap.put(R.id.imgDataTransferBack, 2);
        viewIdMap.put(R.id.linearDataTransferInfo, 3);
        viewIdMap.put(R.id.txtDataTransferNameDevice, 4);
        viewIdMap.put(R.id.txtDataTransferLastTimeSync, 5);
        viewIdMap.put(R.id.txtDataTransferGGFitLastTimeSync, 6);
        viewIdMap.put(R.id.rvDataTransferSuccess, 7);
        viewIdMap.put(R.id.linearDataTransfer, 8);
        viewIdMap.put(R.id.txtDataTransfer, 9);
        viewIdMap.put(R.id.linearDownloadHealthConnect, 10);
        viewIdMap.put(R.id.imgSignInGoogle, 11);
        viewIdMap.put(R.id.txtDownloadHealthConnect, 12);
        viewIdMap.put(R.id.progressDataTransfer, 13);
    }

    public long dirtyFlags;

    public ActivityDataTransferBindingImpl(View view) {
        // 14 slots, the root plus thirteen mapped ids; for example the GGFit last-sync text comes
        // out of objects[6] and the progress bar out of objects[13].
        this(view, ViewDataBinding.mapBindings(null, view, 14, null, viewIdMap));
    }

    private ActivityDataTransferBindingImpl(View view, Object[] objects) {
        super(null, view,
                (AppCompatImageView) objects[2],
                (AppCompatImageView) objects[11],
                (LinearLayout) objects[8],
                (LinearLayout) objects[3],
                (RelativeLayout) objects[10],
                (ProgressBar) objects[13],
                (RecyclerView) objects[7],
                (GilRoyW400TextView) objects[9],
                (GilRoyW400TextView) objects[6],
                (GilRoyW400TextView) objects[5],
                (GilRoyW400TextView) objects[4],
                (GilRoyW400TextView) objects[12]
        );
        // Starts fully dirty; invalidateAll below sets the flag to 1 and schedules the first
        // rebind.
        this.dirtyFlags = -1L;
        ((RelativeLayout) objects[0]).setTag(null);

        // Lets the binding be found from its root view later.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With nothing to apply, executing only resets the flag, so hasPendingBindings returns
            // false until the next invalidateAll.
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
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id, so any variable is reported as accepted though none is kept.
        return true;

    }
}
