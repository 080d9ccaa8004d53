/*
 * Fills a workout section list from a view model's sectionLiveData. Dirty bits set by
 * setViewModel, invalidateAll and LiveData callbacks lead to executeBindings. executeBindings
 * reads the current WorkoutSectionState and builds the adapter's items from its measure types in
 * order. When an ad is present, it also inserts a native ad wrapper.
 */
package com.solrilin.fitbitandroid.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.solrilin.fitbitandroid.R
import androidx.databinding.DataBindingComponent
import unnamed.MeasureType
import com.drakeet.multitype.MultiTypeAdapter
import unnamed.NativeAdViewModel
import androidx.lifecycle.LiveData as ObservableValue
import unnamed.WorkoutSectionState
import unnamed.WorkoutSectionViewModel

class FragmentWorkoutSectionBindingImpl(bindingComponent: DataBindingComponent?, root: View, rvWorkouts: RecyclerView) : FragmentWorkoutSectionBinding(bindingComponent, root, rvWorkouts) {
    // Bit 1: live data changed, bit 2: view model changed, bit 4: full rebind.
    @JvmField
    var _dirtyFlags: Long = 0L

    /**
     * Reports true while any dirty bit remains set.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (_dirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    /**
     * Assigns 4, replacing earlier bits. 4 is inside the 7 mask, so the next pass still rebinds
     * everything.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            _dirtyFlags = 4L
        }
        requestRebind()
    }

    public override fun executeBindings() {
        var _flags: Long
        // Reading and clearing the mask together keeps changes that arrive mid-pass for the next
        // pass.
        synchronized(this) {
            _flags = this._dirtyFlags
            this._dirtyFlags = 0L
        }
        val workoutSectionViewModel: WorkoutSectionViewModel? = viewModel
        var dirtyFlags: Long = _flags
        var workoutSectionStateData: WorkoutSectionState? = null
        if ((dirtyFlags.and(7L)) != 0L) {
            val sectionLiveData: ObservableValue<*>? = workoutSectionViewModel?.sectionLiveData
            // Moves the slot 0 observer to the current view model's LiveData on every pass.
            updateLiveDataRegistration(0, sectionLiveData)
            workoutSectionStateData = sectionLiveData?.value as WorkoutSectionState?
        }
        if ((dirtyFlags.and(7L)) != 0L) {
            val recyclerView: RecyclerView = rvWorkouts
            val model: WorkoutSectionState = workoutSectionStateData!!
            // Items keep the order of measureTypes. For entries A, BODY_FAT, B with an ad loaded,
            // the list becomes A, BODY_FAT, the ad wrapper, B.
            val items: ArrayList<Any> = ArrayList()
            for (measureType in model.measureTypes) {
                items.add(measureType)
                // A loaded native ad is shown right after the body fat entry.
                if (measureType == MeasureType.BODY_FAT) {
                    val nativeAd: NativeAd? = model.nativeAd
                    if (nativeAd != null) {
                        items.add(NativeAdViewModel(nativeAd))
                    }
                }
            }
            val adapter = recyclerView.getAdapter() as MultiTypeAdapter
            adapter.items = items
            // Every row is refreshed because the whole item list was replaced.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Sets bit 1 and returns true only for field 0 of the slot 0 observable.
     */
    public override fun onFieldChange(localFieldId: Int, _internalCallbackObservable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                val sectionLiveData = _internalCallbackObservable as ObservableValue<*>?
                when (fieldId) {
                    0 -> {
                        synchronized(this) {
                            this._dirtyFlags = this._dirtyFlags.or(1L)
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    public override fun setVariable(variableId: Int, variableValue: Any?): Boolean {
        return false
    }

    /**
     * Stores the model, marks bit 2 and requests a rebind, which happens on the next
     * executeBindings.
     */
    public override fun setViewModel(ViewModel: WorkoutSectionViewModel?) {
        mViewModel = ViewModel
        synchronized(this) {
            _dirtyFlags = _dirtyFlags.or(2L)
        }
        notifyPropertyChanged(6)
        requestRebind()
    }

    companion object {
        @JvmField
        val viewsWithIds: SparseIntArray = SparseIntArray()

        init {
            viewsWithIds.put(R.id.txtWorkoutTitle, 2)
        }
    }
}
