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
import unnamed.ClickDispatchListener
import unnamed.FragmentCallback
import unnamed.FragmentValueHandler
import unnamed.HeartRateRepository
import unnamed.HomeItemAdapter
import unnamed.ItemListAdapter
import unnamed.WaterHistoryState

/**
 * Hilt form that extends the generated Hilt_ class, which in turn extends
 * BottomSheetDialogFragment.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class DialogWaterChoosePortionBottomSheet : Hilt_DialogWaterChoosePortionBottomSheet() {

    var portionListener: FragmentCallback? = null

    /**
     * Reading this before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var dialogWaterChoosePortionBinding: DialogWaterChoosePortionBinding

    private val portionViewModel: HeartRateRepository by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built; setting it later has no
        // effect.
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
        // attachToParent is false because the fragment manager adds the returned root itself.
        this.dialogWaterChoosePortionBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_water_choose_portion,
            container,
            false
        )
        dialogWaterChoosePortionBinding.viewModel = portionViewModel
        dialogWaterChoosePortionBinding.lifecycleOwner = viewLifecycleOwner
        return dialogWaterChoosePortionBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogWaterChoosePortionBinding.okButton.setOnClickListener(ClickDispatchListener(this, 17))
        val itemAdapter = HomeItemAdapter(7)
        itemAdapter.clickEvent.observe(viewLifecycleOwner, Observer(FragmentValueHandler(this, 6)))
        val listAdapter = ItemListAdapter()
        // Only WaterHistoryState items have a registered adapter.
        listAdapter.register(WaterHistoryState::class.java, itemAdapter)
        dialogWaterChoosePortionBinding.apply {
            portionList.apply {
                layoutManager = LinearLayoutManager(activity)
                // Item changes must not change the list's own size.
                setHasFixedSize(true)
                adapter = listAdapter
            }
        }
        portionViewModel.apply {
            // Runs on the IO dispatcher in viewModelScope. This view model is scoped to this
            // fragment, so the load is cancelled when the fragment is destroyed, not when only the
            // view is.
            viewModelScope.launch(dispatchers.io) {
                loadPortions()
            }
        }
    }

}
