package com.solrilin.fitbitandroid.ui.history.sleep

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.databinding.DialogSleepGoalBinding
import unnamed.PickerFormatter

/**
 * Bottom sheet for picking the sleep goal in hours and minutes.
 */
class SleepGoalBottomSheet : BottomSheetDialogFragment() {
    var binding: DialogSleepGoalBinding? = null
    var goalCallback: (() -> Unit)? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(STYLE_NORMAL, R.style.ChooseTypeHistoryBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, viewStated: Bundle?): View? {
        binding = DialogSleepGoalBinding.inflate(inflater, group, false)
        // Lets LiveData bound in the layout follow the sheet's view lifecycle.
        binding?.lifecycleOwner = viewLifecycleOwner
        return binding?.root
    }

    override fun onViewCreated(view: View, viewStated: Bundle?) {
        super.onViewCreated(view, viewStated)
        binding?.let {
            it.layoutNumberPicker.sleepGoalMinutePicker.setFormatter(PickerFormatter(0))
            it.layoutNumberPicker.sleepGoalHourPicker.setFormatter(PickerFormatter(1))
            // The goal is selected before goalCallback runs. If the binding has no viewModel, the
            // selection is skipped but the callback still fires and the sheet still closes.
            it.okText.setOnClickListener { _ ->
                it.viewModel?.selectGoal(
                    it.layoutNumberPicker.sleepGoalHourPicker.value.toFloat(),
                    it.layoutNumberPicker.sleepGoalMinutePicker.value.toFloat()
                )
                goalCallback?.invoke()
                dismiss()
            }
        }
    }
}
