/*
 * Edits a profile's gender and birthday in a dialog. The profile comes from the EXTRA_PROFILE
 * argument in onCreate, and each gender choice replaces it with a copy. OK passes the current copy
 * to profileCallback before dismissing. onViewCreated also sets the birthday picker to the stored
 * date, or to today, and checks the radio button for the stored gender.
 */
package com.solrilin.fitbitandroid.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.databinding.DialogUpdateProfileBinding
import com.solrilin.fitbitandroid.ui.profile.model.UpdateProfileBundle.UpdateProfile
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date
import unnamed.BirthDayChangedListener
import unnamed.Gender

@AndroidEntryPoint
class UpdateProfileDialogFragment : Hilt_UpdateProfileDialogFragment() {

    lateinit var updateProfileBinding: DialogUpdateProfileBinding
    /**
     * Set by the caller; when it is null, OK only dismisses.
     */
    var profileCallback: ((UpdateProfile) -> Unit)? = null
    /**
     * Null when the argument is missing or is not an UpdateProfile, in which case gender edits and
     * OK change and report nothing.
     */
    var profile: UpdateProfile? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        setStyle(0, R.style.ChooseTypeHistoryBottomSheetDialog)
        profile = arguments?.run {
            if (containsKey("EXTRA_PROFILE")) {
                get("EXTRA_PROFILE") as? UpdateProfile
            } else {
                null
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        updateProfileBinding = DialogUpdateProfileBinding.inflate(inflater)
        updateProfileBinding.lifecycleOwner = viewLifecycleOwner
        return updateProfileBinding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        updateProfileBinding.apply {
            // Each check replaces profile with a copy carrying the new gender; ids outside the
            // three buttons leave it unchanged.
            genderGroup.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.radio_male -> {
                        profile = profile?.copy(gender = Gender.MALE)
                    }

                    R.id.radio_female -> {
                        profile = profile?.copy(gender = Gender.FEMALE)
                    }

                    R.id.radio_other -> {
                        profile = profile?.copy(gender = Gender.NA)
                    }
                }
            }
            okButton.setOnClickListener {
                profile?.let { profileCallback?.invoke(it) }
                dismiss()
            }

            val calendar = Calendar.getInstance()
            // Today is used both when no birthday is stored and when parse gives null.
            val date = profile?.birthDay?.let { BirthDayChangedListener.parse(it) } ?: Date()
            calendar.time = date
            // Calendar months are zero-based like DatePicker's, so values pass straight through:
            // 15 March 1990 becomes 1990, 2, 15.
            birthDayPicker.updateDate(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            // init applies the same date again and attaches BirthDayChangedListener, which is
            // given this fragment.
            birthDayPicker.init(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                BirthDayChangedListener(this@UpdateProfileDialogFragment)
            )
            // The gender listener is already attached, so checking a button here also fires it and
            // copies the profile with the gender it already has.
            profile?.also {
                // Gender is matched by ordinal: 0, 1 and 2 check the male, female and other
                // buttons, and any other ordinal throws NoWhenBranchMatchedException.
                when (it.gender.ordinal) {
                    0 -> maleRadio.isChecked = true
                    1 -> femaleRadio.isChecked = true
                    2 -> otherRadio.isChecked = true
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
