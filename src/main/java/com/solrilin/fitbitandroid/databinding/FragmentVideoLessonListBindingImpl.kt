/*
 * Shows a list of video lessons from a view model's liveState LiveData. setViewModel,
 * invalidateAll and LiveData callbacks set bits in a dirty mask and request a rebind.
 * executeBindings then observes the current LiveData and copies the model's videoList into the
 * MultiTypeAdapter already attached to rvLessons. Rebinding always replaces the whole list and
 * refreshes every row.
 */
package com.solrilin.fitbitandroid.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView
import androidx.databinding.DataBindingComponent
import com.solrilin.fitbitandroid.ui.workout.viewmodel.VideoLessonListViewModel as FitnessSummaryRepository
import com.drakeet.multitype.MultiTypeAdapter
import androidx.lifecycle.LiveData as ObservableValue
import com.solrilin.fitbitandroid.ui.workout.viewmodel.VideoLessonListViewModel.VideoLessonModel

class FragmentVideoLessonListBindingImpl(bindingComponent: DataBindingComponent?, root: View, groupLessons: Group, groupEmpty: Group, imgLessonPlay: AppCompatImageView, imgLessonIcon: AppCompatImageView, imgLessonCover: RoundedImageView, frameLesson: FrameLayout, layoutLessonRoot: RelativeLayout, rvLessons: RecyclerView, txtLessonTitle: GilRoyW700TextView, txtLessonDuration: GilRoyW700TextView) : FragmentVideoLessonListBinding(bindingComponent, root, groupLessons, groupEmpty, imgLessonPlay, imgLessonIcon, imgLessonCover, frameLesson, layoutLessonRoot, rvLessons, txtLessonTitle, txtLessonDuration) {
    // Bit 1: live data changed, bit 2: view model changed, bit 4: full rebind.
    @JvmField
    var _dirtyFlags: Long = 0L

    /**
     * Returns true whenever any dirty bit is set, until executeBindings clears them.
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
     * Assigning 4 discards earlier bits but keeps a full rebind pending, because 4 lies inside the
     * 7 mask.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            _dirtyFlags = 4L
        }
        requestRebind()
    }

    public override fun executeBindings() {
        var _flags: Long
        // Taking and zeroing the mask in one locked step keeps a change made during the pass for a
        // later pass.
        synchronized(this) {
            _flags = this._dirtyFlags
            this._dirtyFlags = 0L
        }
        var dirtyFlags: Long = _flags
        val fitnessSummaryRepository: FitnessSummaryRepository? = viewModel
        var videoLessonModelData: VideoLessonModel? = null
        // Any of the three bits triggers this. For example, a LiveData change alone gives flags 1,
        // and 1 and 7 is non-zero.
        if ((dirtyFlags.and(7L)) != 0L) {
            val videoLessonListLiveData: ObservableValue<*>? = fitnessSummaryRepository?.liveState
            // Re-registering slot 0 each pass makes the observer follow whichever view model is
            // currently set.
            updateLiveDataRegistration(0, videoLessonListLiveData)
            // The LiveData value must be a VideoLessonModel or null. Any other type makes this
            // cast throw.
            videoLessonModelData = videoLessonListLiveData?.value as VideoLessonModel?
        }
        if ((dirtyFlags.and(7L)) != 0L) {
            val recyclerView: RecyclerView = rvLessons
            val model: VideoLessonModel = videoLessonModelData!!
            // A fresh list is built on each pass, so the adapter holds its own list rather than
            // the model's videoList.
            val items: ArrayList<Any> = ArrayList()
            items.addAll(model.videoList)
            // The adapter must be attached as a MultiTypeAdapter before bindings run, or this cast
            // fails.
            val adapter = recyclerView.getAdapter() as MultiTypeAdapter
            adapter.items = items
            // Refreshes every row, because the whole list was replaced and no per-item changes are
            // computed.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Only field 0 of the slot 0 observable sets bit 1 and reports true. Everything else returns
     * false.
     */
    public override fun onFieldChange(localFieldId: Int, _internalCallbackObservable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                val videoLessonListLiveData = _internalCallbackObservable as ObservableValue<*>?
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

    /**
     * Handles no variable id, so the view model is set only through setViewModel.
     */
    public override fun setVariable(variableId: Int, variableValue: Any?): Boolean {
        return false
    }

    /**
     * Stores the model, marks bit 2 and requests a rebind. The list updates on the next
     * executeBindings.
     */
    public override fun setViewModel(ViewModel: FitnessSummaryRepository?) {
        mViewModel = ViewModel
        synchronized(this) {
            _dirtyFlags = _dirtyFlags.or(2L)
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    companion object {
        @JvmField
        val viewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // Maps ids of laid-out views that have no binding expressions here to their fixed slot
            // indexes.
            viewsWithIds.put(R.id.layoutContentTop, 2)
            viewsWithIds.put(R.id.imgVideoLessonListBack, 3)
            viewsWithIds.put(R.id.rltVideoLessonListSection, 4)
            viewsWithIds.put(R.id.txtVideoLessonListName, 5)
            viewsWithIds.put(R.id.imgVideoLessonListSymbol, 6)
            viewsWithIds.put(R.id.imgVideoLessonListBackNew, 7)
            viewsWithIds.put(R.id.txtVideoLessonListNameNew, 8)
            viewsWithIds.put(R.id.nativeAdsContainer, 9)
            viewsWithIds.put(R.id.groupAdConditionsOld, 10)
            viewsWithIds.put(R.id.groupAdConditionsNew, 11)
        }
    }
}
