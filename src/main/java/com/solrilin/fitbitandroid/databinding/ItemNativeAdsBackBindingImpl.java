/*
 * Concrete binding for item_native_ads_back. Its executeBindings only clears the dirty state, so
 * running bindings changes no views. mDirtyFlags carries the pending-rebind state: invalidateAll
 * sets it and schedules a rebind, hasPendingBindings reports it, and executeBindings clears it.
 * Every access to the flag in this class holds the instance lock.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;
import com.solrilin.fitbitandroid.R;

import androidx.databinding.DataBindingComponent;

public class ItemNativeAdsBackBindingImpl extends ItemNativeAdsBackBinding {

    /**
     * Maps nine view ids to the indices 1 through 9, filled once when the class loads.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.media_view, 2);
        sViewsWithIds.put(R.id.ad_notification_view, 3);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(R.id.headline, 6);
        sViewsWithIds.put(R.id.primary, 7);
        sViewsWithIds.put(R.id.body, 8);
        sViewsWithIds.put(R.id.cta, 9);
    }

    public ItemNativeAdsBackBindingImpl(DataBindingComponent bindingComponent, View root, NativeAdView nativeAdView) {
        super(bindingComponent, root, nativeAdView);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Setting the flag before requestRebind means a later hasPendingBindings call returns
            // true until executeBindings resets it to 0.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields are tracked, so this always reports that nothing changed and no
        // rebind follows.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted and stores nothing.
        return true;
    }

    public long mDirtyFlags;
}
