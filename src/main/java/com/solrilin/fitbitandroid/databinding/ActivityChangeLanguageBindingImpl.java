/*
 * Concrete change-language binding that finds its views by id in one pass and hands them to the
 * abstract base. Its only state is a dirty flag: invalidateAll sets it and requests a rebind,
 * executeBindings clears it.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.ProductSanW400TextView;
import com.solrilin.fitbitandroid.customViews.ProductSanW700TextView;

public class ActivityChangeLanguageBindingImpl extends ActivityChangeLanguageBinding {

    /**
     * Maps each view id to its slot in the array mapBindings fills; slot 0 holds the root, so ids
     * start at 1.
     */
    public static final SparseIntArray viewIdMap =
            new SparseIntArray();
    static {
        viewIdMap.put(R.id.layoutContent, 1);
        viewIdMap.put(R.id.layoutTop, 2);
        viewIdMap.put(R.id.layoutTitleBack, 3);
        viewIdMap.put(R.id.imgBack, 4);
        viewIdMap.put(R.id.tvTitleLarge, 5);
        viewIdMap.put(R.id.imgDone, 6);
        viewIdMap.put(R.id.tvSubTitle, 7);
        viewIdMap.put(R.id.rcvLanguage, 8);
    }

    public long dirtyFlags;

    public ActivityChangeLanguageBindingImpl(View view) {
        // 9 is the slot count, the root plus the eight mapped ids; for example imgBack comes from
        // objects[4] and rcvLanguage from objects[8].
        this(view, ViewDataBinding.mapBindings(null, view, 9, null, viewIdMap));
    }

    private ActivityChangeLanguageBindingImpl(View view, Object[] objects) {
        super(null, view,
                (AppCompatImageView) objects[4],
                (FrameLayout) objects[6],
                (ConstraintLayout) objects[1],
                (LinearLayout) objects[3],
                (RecyclerView) objects[8],
                (ProductSanW400TextView) objects[7],
                (ProductSanW700TextView) objects[5]
        );
        this.dirtyFlags = -1L;
        ((LinearLayout) objects[0]).setTag(null);

        // Lets the binding be found from its root view later.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With nothing to apply, executing only clears the flag, and hasPendingBindings turns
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
        // true for any id, so every variable is reported as accepted although none is stored.
        return true;

    }
}
