/*
 * Bottom sheet where the user types a daily step goal. It resolves the activity-scoped
 * HistoryStepViewModel, the same instance HistoryStepFragment holds as stepViewModel, so a goal
 * selected here is seen there. OK passes the raw text to selectGoal, then runs callback, then
 * dismisses.
 */
package com.solrilin.fitbitandroid.ui.history.step

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.databinding.DialogDailyStepGoalBinding
import com.solrilin.fitbitandroid.ui.history.step.viewmodel.HistoryStepViewModel
import unnamed.StepGoalInputFilter

class DailyStepGoalBottomSheet : BottomSheetDialogFragment() {
    var binding: DialogDailyStepGoalBinding? = null
    /**
     * Run after selectGoal and before dismiss(); HistoryStepFragment uses it to reload the
     * history.
     */
    var callback: (() -> Unit)? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(STYLE_NORMAL, R.style.ChooseTypeHistoryBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, viewStated: Bundle?): View? {
        binding = DialogDailyStepGoalBinding.inflate(inflater, group, false)
        binding?.lifecycleOwner = viewLifecycleOwner
        return binding?.root
    }

    override fun onViewCreated(view: View, viewStated: Bundle?) {
        super.onViewCreated(view, viewStated)
        binding?.let {
            // Assigning the array replaces any filters the field already had.
            it.stepGoalInput.filters = arrayOf(StepGoalInputFilter())
            // Reading .value resolves the lazy delegate at once. The view model then goes into the
            // binding, where the OK handler reads it back.
            it.viewModel = activityViewModels<HistoryStepViewModel>().value
            it.okText.setOnClickListener { _ ->
                it.viewModel?.selectGoal(it.stepGoalInput.text.toString())
                callback?.invoke()
                dismiss()
            }
        }
    }
}
