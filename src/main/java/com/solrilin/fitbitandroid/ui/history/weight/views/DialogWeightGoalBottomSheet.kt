/*
 * Bottom sheet where the user picks a weight goal on a ruler. The current ruler value is mirrored
 * into a text view as it changes. OK passes that value, as a Float, to callback and then dismisses
 * the sheet. A null callback means OK only dismisses.
 */
package com.solrilin.fitbitandroid.ui.history.weight.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.databinding.DialogWeightGoalBinding
import unnamed.HistoryWeightCallback

class DialogWeightGoalBottomSheet : BottomSheetDialogFragment() {
    /**
     * Held only by this instance, so a sheet re-created by the system has no callback until a
     * caller sets it again.
     */
    var callback: HistoryWeightCallback? = null


    var binding: DialogWeightGoalBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it sits in onCreate and not
        // in a later callback.
        setStyle(STYLE_NORMAL, R.style.ChooseTypeHistoryBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogWeightGoalBinding.inflate(inflater)
        // Gives the binding the view's lifecycle so any LiveData bound in the layout stops
        // updating when the view is destroyed.
        binding?.lifecycleOwner = viewLifecycleOwner
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { bd ->
            bd.run {
                val ruler = bd.ruler
                okButton.setOnClickListener {
                    callback?.inputData(bd.ruler.currentValue.toFloat())
                    dismiss()
                }
                ruler.setOnValueChangedListener {
                    currentText.text = it.toString()
                }
                // Seeds the text with the starting value before any change is reported.
                currentText.text = ruler.currentValue.toString()
            }

        }
    }
}
