/*
 * Bottom sheet that picks a sleep goal with separate hour and minute wheels. The opener must set
 * viewModel, and optionally goalCallback, before showing it. onViewCreated splits the kept goal
 * into the two pickers' start values. Pressing OK sends the picked hour and minute as floats to
 * selectGoal, runs goalCallback, and closes the sheet.
 */
package com.solrilin.fitbitandroid.ui.history.sleep

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.databinding.DialogSleepGoalBinding
import com.solrilin.fitbitandroid.ui.history.sleep.viewmodel.HistorySleepViewModel
import unnamed.PickerFormatter

class SleepGoalBottomSheet : BottomSheetDialogFragment() {
    /**
     * Null until onCreateView inflates the layout.
     */
    var binding: DialogSleepGoalBinding? = null
    /**
     * Set by the opener; when it is null, OK only selects the goal and dismisses.
     */
    var goalCallback: (() -> Unit)? = null

    /** The sleep history's view model, which keeps the picked goal. */
    var viewModel: HistorySleepViewModel? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Set in onCreate, before the dialog is built, so the custom bottom-sheet style applies.
        setStyle(STYLE_NORMAL, R.style.ChooseTypeHistoryBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, viewStated: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_sleep_goal, group, false)
        // Ties data binding to the view's lifecycle, so binding updates stop when the view is
        // destroyed.
        binding?.lifecycleOwner = viewLifecycleOwner
        return binding?.root
    }

    override fun onViewCreated(view: View, viewStated: Bundle?) {
        super.onViewCreated(view, viewStated)
        binding?.let {
            it.layoutNumberPicker.sleepGoalMinutePicker.setFormatter(PickerFormatter(0))
            it.layoutNumberPicker.sleepGoalHourPicker.setFormatter(PickerFormatter(1))
            // Hours 0-23 and minutes 0-59, starting at the goal now kept.
            val goal = viewModel?.sleepGoalState?.value ?: 0
            it.layoutNumberPicker.sleepGoalHourPicker.minValue = 0
            it.layoutNumberPicker.sleepGoalHourPicker.maxValue = 23
            it.layoutNumberPicker.sleepGoalHourPicker.value = goal / 60
            it.layoutNumberPicker.sleepGoalMinutePicker.minValue = 0
            it.layoutNumberPicker.sleepGoalMinutePicker.maxValue = 59
            it.layoutNumberPicker.sleepGoalMinutePicker.value = goal % 60
            // The goal is selected before goalCallback runs. Without a viewModel, the selection
            // is skipped but the callback still fires and the sheet still closes.
            it.okText.setOnClickListener { _ ->
                viewModel?.selectGoal(
                    it.layoutNumberPicker.sleepGoalHourPicker.value.toFloat(),
                    it.layoutNumberPicker.sleepGoalMinutePicker.value.toFloat()
                )
                goalCallback?.invoke()
                dismiss()
            }
        }
    }
}
