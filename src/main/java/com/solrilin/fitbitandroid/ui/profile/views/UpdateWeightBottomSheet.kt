/*
 * Shows a bottom sheet where the user picks a weight on a ruler and passes the chosen value to a
 * callback. onCreate reads an UpdateWeight from the fragment arguments. onCreateView inflates the
 * data-bound layout. onViewCreated wires the OK button and the ruler listener, then fills in the
 * title, ruler and label from that argument. The caller sets the callback through the viewModel
 * property; if it is null, OK only closes the sheet.
 */
package com.solrilin.fitbitandroid.ui.profile.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.databinding.DialogUpdateWeightBinding
import com.solrilin.fitbitandroid.ui.profile.model.UpdateWeightBundle.UpdateWeight
import unnamed.ProfileCallback
import unnamed.getWeightUnit

class UpdateWeightBottomSheet : BottomSheetDialogFragment() {
    /**
     * Stays null until onCreateView assigns it; while it is null, onViewCreated wires nothing.
     */
    var binding: DialogUpdateWeightBinding? = null
    /**
     * Receives the ruler's value when OK is pressed, and is invoked before dismiss().
     */
    var viewModel: ProfileCallback? = null

    var weightUpdate: UpdateWeight? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ChooseTypeHistoryBottomSheetDialog)

        val arguments = arguments
        weightUpdate = if (arguments != null && arguments.containsKey("EXTRA_WEIGHT_UPDATE")) {
            // A stored value of another type casts to null, so the sheet opens without a title or
            // starting value.
            arguments.get("EXTRA_WEIGHT_UPDATE") as? UpdateWeight
        } else {
            null
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_update_weight, container, false)
        // Ties the binding to the view's lifecycle, not the fragment's, because the view can be
        // destroyed while the sheet object lives on.
        binding?.lifecycleOwner = viewLifecycleOwner
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            val ruler = it.ruler
            it.okButton.setOnClickListener { _ ->
                viewModel?.invoke(ruler.currentValue)
                dismiss()
            }
            ruler.setOnValueChangedListener { value -> it.currentText.text = value.toString() }
            
            weightUpdate?.apply {
                // weightUnit.code is turned into a unit label that fills the placeholder in
                // change_weight.
                it.titleText.text =
                    resources.getString(R.string.change_weight, getWeightUnit(view.context, weightUnit.code))
                ruler.currentValue = weightCurrent
                // Shown at once, as the weight goal sheet does; the ruler's listener follows its scroll.
                it.currentText.text = ruler.currentValue.toString()
            }
        }

    }
}
