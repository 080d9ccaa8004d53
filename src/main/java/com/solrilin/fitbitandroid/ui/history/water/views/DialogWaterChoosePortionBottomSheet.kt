/*
 * Shows a bottom sheet listing water portions. The layout is inflated with data binding and has
 * the portion view model bound to it. The list is backed by a MultiType adapter that routes
 * WaterPortion items to a HomeItemAdapter. Values from that adapter's clickListener LiveData go to
 * a FragmentValueHandler. The OK button gets a WaterGoalClickListener that is given the binding
 * and this sheet. loadPortions runs on dispatchers.io in viewModelScope. callback is a public
 * field that code showing the sheet can set.
 */
package com.solrilin.fitbitandroid.ui.history.water.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.databinding.DialogWaterChoosePortionBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import com.drakeet.multitype.MultiTypeAdapter as ItemListAdapter
import com.solrilin.fitbitandroid.data.local.entities.WaterPortion as WaterHistoryState
import com.solrilin.fitbitandroid.ui.history.water.viewmodel.WaterChoosePortionViewModel as HeartRateRepository
import unnamed.FragmentValueHandler
import unnamed.HistoryWaterCallback
import unnamed.HomeItemAdapter
import unnamed.WaterGoalClickListener

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class DialogWaterChoosePortionBottomSheet : Hilt_DialogWaterChoosePortionBottomSheet() {

    var callback: HistoryWaterCallback? = null

    lateinit var dialogWaterChoosePortionBinding: DialogWaterChoosePortionBinding

    /**
     * A fragment-scoped view model created lazily on first access, which here is the binding
     * assignment in onCreateView.
     */
    val portionViewModel: HeartRateRepository by viewModels<HeartRateRepository>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before onCreateDialog builds the dialog, which is why it is called in
        // onCreate.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.ChooseTypeHistoryBottomSheetDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        this.dialogWaterChoosePortionBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_water_choose_portion,
            container,
            false
        )
        dialogWaterChoosePortionBinding.viewModel = portionViewModel
        // Without a lifecycle owner, LiveData expressions in the layout would not update; the view
        // lifecycle stops them when the view is destroyed.
        dialogWaterChoosePortionBinding.lifecycleOwner = viewLifecycleOwner
        return dialogWaterChoosePortionBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogWaterChoosePortionBinding.okButton.setOnClickListener(WaterGoalClickListener(17, dialogWaterChoosePortionBinding, this))
        val itemAdapter = HomeItemAdapter(7)
        // Observed with the view lifecycle, so the observer is dropped when the sheet's view goes
        // away.
        itemAdapter.clickListener.observe(viewLifecycleOwner, Observer(FragmentValueHandler(this, 6)))
        val listAdapter = ItemListAdapter()
        // The unchecked cast lets register accept the binder; items of class WaterPortion in the
        // list are bound through itemAdapter.
        listAdapter.register(WaterHistoryState::class.java as Class<Any>, itemAdapter)
        dialogWaterChoosePortionBinding.apply {
            portionList.apply {
                layoutManager = LinearLayoutManager(activity)
                // Tells the RecyclerView that its own size does not change when the adapter
                // contents change, which avoids relayout of the parent.
                setHasFixedSize(true)
                adapter = listAdapter
            }
        }
        portionViewModel.apply {
            // This launch is not stored in a job, so it is not cancelled with the view, and each
            // onViewCreated call starts another load.
            viewModelScope.launch(dispatchers.io) {
                loadPortions()
            }
        }
    }

}
