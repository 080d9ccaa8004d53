/*
 * Concrete binding for fragment_history_heart_rate. mapBindings collects the root plus fourteen
 * id-mapped views into a fifteen-slot array. The constructor casts the slots into the base-class
 * fields, or just checks their types, then tags the root and marks every binding as dirty. Later,
 * invalidateAll, executeBindings and hasPendingBindings share one dirty-flag word under this
 * object's lock, and no view is updated from a variable.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView;
import com.solrilin.fitbitandroid.customViews.RestingHeartRateZoneView;
import com.solrilin.fitbitandroid.customViews.chart.linechart.CustomLineChart;
import com.solrilin.fitbitandroid.customViews.chart.stackedchart.CustomStackedChartWeekly;

public class FragmentHistoryHeartRateBindingImpl extends FragmentHistoryHeartRateBinding  {

    /**
     * Keys are view ids and values are slots in the bindings array; slot 0 is kept for the root,
     * which is not listed here.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.rltHistoryHeartRateTitle, 1);
        viewIdMap.put(R.id.imgHistoryHeartRateBack, 2);
        viewIdMap.put(R.id.txtHistoryHeartRateShare, 3);
        viewIdMap.put(R.id.txtHistoryHeartRateYesterday, 4);
        viewIdMap.put(R.id.txtHistoryHeartRateToday, 5);
        viewIdMap.put(R.id.txtHistoryHeartRateVal, 6);
        viewIdMap.put(R.id.txtHistoryHeartRateTime, 7);
        viewIdMap.put(R.id.chartHistoryHeartRate, 8);
        viewIdMap.put(R.id.txtHistoryHeartRateMin, 9);
        viewIdMap.put(R.id.txtHistoryHeartRateAverage, 10);
        viewIdMap.put(R.id.txtHistoryHeartRateMax, 11);
        viewIdMap.put(R.id.restingHistoryHeartRate, 12);
        viewIdMap.put(R.id.chartHistoryHeartRateWeekly, 13);
        viewIdMap.put(R.id.adView, 14);
    }

    /**
     * Replaced by 1 when the constructor calls invalidateAll, so a new instance reports pending
     * bindings until executeBindings runs.
     */
    public long mDirtyFlags = -1L;

    public FragmentHistoryHeartRateBindingImpl(View root) {
        // Fifteen slots hold the root in slot 0 and the fourteen mapped ids in slots 1 to 14.
        this(root, ViewDataBinding.mapBindings(null, root, 15, null, viewIdMap));
    }
    private FragmentHistoryHeartRateBindingImpl(View root, Object[] bindings) {
        // Slots are passed by map value, not by name. For example, rootLayout gets slot 14
        // (adView), valueText gets slot 5 (txtHistoryHeartRateToday), todayText gets slot 7
        // (txtHistoryHeartRateTime) and shareText gets slot 4 (txtHistoryHeartRateYesterday).
        // Changing the map means updating these indexes too.
        super(null, root, (LinearLayout) bindings[14], (CustomLineChart) bindings[8],
                (CustomStackedChartWeekly) bindings[13], (AppCompatImageView) bindings[2],
                (RestingHeartRateZoneView) bindings[12], (GilRoyW400TextView) bindings[10],
                (GilRoyW400TextView) bindings[11], (GilRoyW400TextView) bindings[9],
                (GilRoyW400TextView) bindings[7], (GilRoyW600TextView) bindings[5],
                (GilRoyW400TextView) bindings[6], (GilRoyW400TextView) bindings[4]);
        // Checks the types of the mapped views that are not kept as fields.
        RelativeLayout titleLayout = (RelativeLayout) bindings[1];
        // Slot 3 comes from txtHistoryHeartRateShare, so the view with that id must be an
        // AppCompatImageView or this cast throws.
        AppCompatImageView shareImage = (AppCompatImageView) bindings[3];
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Raises the dirty flag and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only clears the flags, because no view here takes its value from a variable.
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock that the writers in executeBindings and invalidateAll also take.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // One bit is enough to mark everything dirty, since only this flag exists.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so nothing can trigger a rebind this way.
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing the value.
        return true;
    }
}
