/*
 * Shows a bottom sheet for a water goal, styled like the portion sheet. The binding is inflated
 * from dialog_water_goal into a nullable field. onViewCreated attaches a WaterGoalClickListener to
 * the OK button, passing it the binding and this sheet. callback is a public field that the
 * showing code can set. Unlike the portion sheet, this class has no Hilt entry point and no view
 * model.
 */
package com.solrilin.fitbitandroid.ui.history.water.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.databinding.DialogWaterGoalBinding
import unnamed.HistoryWaterCallback
import unnamed.WaterGoalClickListener

class DialogWaterGoalBottomSheet : BottomSheetDialogFragment() {

    var callback: HistoryWaterCallback? = null

    /**
     * Stays null until onCreateView runs; while it is null, onCreateView returns a null view and
     * no listener is attached.
     */
    private var binding: DialogWaterGoalBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_water_goal,
            container,
            false
        )
        binding?.lifecycleOwner = viewLifecycleOwner
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // Inside apply, this is the binding; the integer passed is 2 here and 17 in the
            // portion sheet.
            okButton.setOnClickListener(WaterGoalClickListener(2, this, this@DialogWaterGoalBottomSheet))
        }
    }

}
