/*
 * Shows a bottom sheet with two radio groups for choosing the height unit and the weight unit. The
 * starting choices come from an UpdateUnit stored in the fragment arguments under
 * UpdateUnitBundle.KEY. onCreate reads the arguments, onCreateView inflates the binding, and
 * onViewCreated checks the starting buttons and attaches the listeners. On OK, the checked buttons
 * are mapped to UnitSystem values and passed to viewModel.changeUnit, and then the sheet closes.
 */
package com.solrilin.fitbitandroid.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.databinding.DialogUpdateUnitBinding
import com.solrilin.fitbitandroid.ui.profile.model.UpdateUnitBundle
import com.solrilin.fitbitandroid.ui.profile.model.UpdateUnitBundle.UpdateUnit
import unnamed.ProfileCallback
import unnamed.UnitSystem

class UpdateUnitDialogFragment : BottomSheetDialogFragment() {
    /**
     * Assigned only in onCreateView, so any access before the view is created throws.
     */
    private lateinit var updateProfileBinding: DialogUpdateUnitBinding
    /**
     * The host must set this from outside after creating the fragment; if it is still unset when
     * OK is tapped, reading it throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ProfileCallback

    /**
     * Stays null if the arguments lack the key or hold another type; the listeners then leave it
     * null, because copy only runs through ?.
     */
    private var unit: UpdateUnit? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.ChooseTypeHistoryBottomSheetDialog
        )
        val arguments = arguments
        // The containsKey check plus the safe cast as? give null instead of a crash when the key
        // is missing or the value is not an UpdateUnit.
        unit = if (arguments != null && arguments.containsKey(UpdateUnitBundle.KEY)) {
            arguments[UpdateUnitBundle.KEY] as? UpdateUnit
        } else null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        updateProfileBinding = DialogUpdateUnitBinding.inflate(inflater).apply {
            // Ties binding observers to the view's lifecycle rather than the fragment's, which
            // outlives the view.
            lifecycleOwner = viewLifecycleOwner
        }
        return updateProfileBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These isChecked calls run before any listener is attached, so they do not fire the
        // listeners. Any value other than EN_US selects the metric button; for example, a null
        // unit checks kilograms and centimetres.
        if (unit?.weightUnit == UnitSystem.EN_US) {
            updateProfileBinding.weightPoundRadio.isChecked = true
        } else {
            updateProfileBinding.weightKgRadio.isChecked = true
        }

        if (unit?.heightUnit == UnitSystem.EN_US) {
            updateProfileBinding.heightInchRadio.isChecked = true
        } else {
            updateProfileBinding.heightCmRadio.isChecked = true
        }

        // Keeps unit in step with the height choice; the OK handler reads the radio groups
        // directly, not this field.
        updateProfileBinding.heightGroup.setOnCheckedChangeListener { _, checkedId ->
            val heightUnit = when (checkedId) {
                R.id.rdHeightCm -> {
                    UnitSystem.METRIC
                }
                R.id.rdHeightInch -> {
                    UnitSystem.EN_US
                }
                else -> {
                    throw RuntimeException("Not exist unit")
                }
            }
            unit = unit?.copy(heightUnit = heightUnit)
        }

        // Mirrors the height listener for weight: rdWeightKg maps to METRIC and rdWeightPound maps
        // to EN_US.
        updateProfileBinding.weightGroup.setOnCheckedChangeListener { _, checkedId ->
            val weightUnit = when (checkedId) {
                R.id.rdWeightKg -> {
                    UnitSystem.METRIC
                }
                R.id.rdWeightPound -> {
                    UnitSystem.EN_US
                }
                else -> {
                    throw RuntimeException("Not exist unit")
                }
            }
            unit = unit?.copy(weightUnit = weightUnit)
        }

        // Both units are read from the groups at click time; any id outside the two known buttons,
        // including -1 for no selection, throws.
        updateProfileBinding.okButton.setOnClickListener {
            val weightUnit = when (updateProfileBinding.weightGroup.checkedRadioButtonId) {
                R.id.rdWeightKg -> {
                    UnitSystem.METRIC
                }
                R.id.rdWeightPound -> {
                    UnitSystem.EN_US
                }
                else -> {
                    throw RuntimeException("Not exist unit")
                }
            }

            val heightUnit = when (updateProfileBinding.heightGroup.checkedRadioButtonId) {
                R.id.rdHeightCm -> {
                    UnitSystem.METRIC
                }
                R.id.rdHeightInch -> {
                    UnitSystem.EN_US
                }
                else -> {
                    throw RuntimeException("Not exist unit")
                }
            }

            // dismiss runs only after changeUnit returns, so an exception in the callback leaves
            // the sheet open.
            viewModel.changeUnit(heightUnit, weightUnit)
            dismiss()
        }
    }
}
