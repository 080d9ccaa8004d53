/*
 * Binds the portion-picker dialog so that the view model's portions LiveData fills the
 * RecyclerView's MultiTypeAdapter. setViewModel and onFieldChange set bits in dirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under a lock, re-points the
 * LiveData observer, and pushes the list. A non-empty list requires portionList's adapter to be a
 * MultiTypeAdapter.
 */
package com.solrilin.fitbitandroid.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView
import com.solrilin.fitbitandroid.ui.history.water.viewmodel.WaterChoosePortionViewModel as HeartRateRepository
import androidx.lifecycle.LiveData as ObservableValue

/**
 * The views array follows mapBindings indexing: 0 is the root, 1 is portionList, and 5 and 6 come
 * from viewIndexMap.
 */
class DialogWaterChoosePortionBindingImpl private constructor(view: View, views: Array<Any?>) :
    DialogWaterChoosePortionBinding(
        null, view, views[5] as EditText, views[1] as RecyclerView, views[6] as GilRoyW400TextView
    ) {
    // Bit 0: portions changed, bit 1: view model changed, bit 2: full rebind
    @JvmField
    var dirtyFlags = -1L

    init {
        (views[0] as RelativeLayout).setTag(null as Any?)
        portionList.setTag(null as Any?)
        setRootTag(view)
        invalidateAll()
    }

    /**
     * The count of 7 covers indices 0 through 6, the highest being txtDialogWaterGoalOk at 6.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 7, null, viewIndexMap))

    override fun executeBindings() {
        var dirty: Long
        // Taking and zeroing the flags inside the lock lets changes that arrive during binding set
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0L
        }
        val model = viewModel
        // The mask 7 joins all three bits, so a portions change, a new view model or a full rebind
        // all reload the list the same way.
        val changed = dirty and 7L
        var list: List<*>? = null
        if (changed != 0L) {
            val portions = model?.portions as ObservableValue<List<*>>?
            this.updateLiveDataRegistration(0, portions)
            list = portions?.value
        }
        if (changed != 0L) {
            val items = list!!
            // An empty list leaves the adapter showing its previous items.
            if (!items.isEmpty()) {
                val adapter = portionList.getAdapter()
                val multiTypeAdapter = adapter as MultiTypeAdapter
                multiTypeAdapter.items = items as List<Any>
                multiTypeAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) return false
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning 4 replaces any pending bits, which is harmless because executeBindings
            // treats all three bits alike.
            dirtyFlags = 4L
        }
        this.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, sender: Any?, fieldId: Int): Boolean {
        // Only slot 0 is observed; setting bit 1 makes the next executeBindings re-read the
        // portions value.
        if (localFieldId == 0) {
            val observable = sender as ObservableValue<*>?
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1L
                }
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // No variable ids are accepted here, so the view model arrives only through setViewModel.
        return false
    }

    override fun setViewModel(model: HeartRateRepository?) {
        mViewModel = model
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        this.notifyPropertyChanged(5)
        this.requestRebind()
    }

    companion object {
        @JvmField
        val viewIndexMap: SparseIntArray = SparseIntArray().apply {
            // These layout ids are mapped to the array indices that the private constructor casts.
            put(R.id.txtPortionTitle, 2)
            put(R.id.txtCustomPortion, 3)
            put(R.id.linearCustom, 4)
            put(R.id.edtDialogWaterGoalInput, 5)
            put(R.id.txtDialogWaterGoalOk, 6)
        }
    }
}
