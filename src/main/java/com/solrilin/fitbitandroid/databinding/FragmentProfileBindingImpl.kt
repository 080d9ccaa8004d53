/*
 * Fills a profile screen from a view model's LiveData of UiState. The binding keeps a bit mask of
 * pending changes. setViewModel, invalidateAll and LiveData change callbacks set bits in that
 * mask. executeBindings takes the mask, observes the current LiveData and writes the profile's
 * fields into the views. It writes the avatar, date of birth, gender, name, height, unit system
 * and weight.
 */
package com.solrilin.fitbitandroid.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.LiveData as ObservableValue
import unnamed.ProfileViewModel
import unnamed.UiState
import unnamed.UserProfile
import unnamed.formatOneDecimal
import unnamed.getLengthUnit
import unnamed.getWeightUnit
import unnamed.loadAvatar
import unnamed.setTextValue

class FragmentProfileBindingImpl(bindingComponent: DataBindingComponent?, root: View, backImage: AppCompatImageView, avatarImage: AppCompatImageView, nameText: GilRoyW400TextView, editImage: AppCompatImageView, settingsImage: AppCompatImageView, topLayout: RelativeLayout, bottomLayout: RelativeLayout, divider1: View, divider2: View, divider3: View, divider4: View, divider5: View, label1Text: GilRoyW400TextView, label2Text: GilRoyW400TextView, label3Text: GilRoyW400TextView, valueText: GilRoyW600TextView, label4Text: GilRoyW400TextView, label5Text: GilRoyW400TextView) : FragmentProfileBinding(bindingComponent, root, backImage, avatarImage, nameText, editImage, settingsImage, topLayout, bottomLayout, divider1, divider2, divider3, divider4, divider5, label1Text, label2Text, label3Text, valueText, label4Text, label5Text) {
    // Bit 1: live data changed, bit 2: view model changed, bit 4: full rebind.
    @JvmField
    var _dirtyFlags: Long = 0L

    /**
     * Returns true while any bit is set. That includes the state right after invalidateAll or
     * setViewModel, until executeBindings clears the mask.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (_dirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    /**
     * Assigns 4 rather than OR-ing it in, so earlier bits are replaced. 4 still lies inside the 7
     * mask, so the next pass rebinds everything.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            _dirtyFlags = 4L
        }
        requestRebind()
    }

    public override fun executeBindings() {
        var _flags: Long
        // Reading and clearing the mask under the same lock means a change that arrives during
        // this pass sets a fresh bit. That bit is picked up by a later pass rather than lost.
        synchronized(this) {
            _flags = this._dirtyFlags
            this._dirtyFlags = 0L
        }
        var dirtyFlags: Long = _flags
        var dobData: String? = null
        var genderData: String? = null
        var nameData: String? = null
        var avatarData: String? = null
        var userProfile: UserProfile? = null
        val profileViewModel: ProfileViewModel? = viewModel
        // Mask 7 covers all three bits, so any cause triggers a full recompute. For example, after
        // only setViewModel the flags are 2, and 2 and 7 gives 2, which is non-zero.
        if ((dirtyFlags.and(7L)) != 0L) {
            val profileLiveData: ObservableValue<*>? = profileViewModel?.profileLiveData
            // Registering slot 0 on every pass moves the observer to the current view model's
            // LiveData when the view model is swapped. A null LiveData leaves nothing observed.
            updateLiveDataRegistration(0, profileLiveData)
            // A null view model, a null LiveData or a null value all leave userProfile and the
            // derived strings null.
            val uiState: UiState? = profileLiveData?.value as UiState?
            userProfile = uiState?.userProfile
            val gender = userProfile?.gender
            nameData = userProfile?.name
            dobData = userProfile?.dob
            avatarData = userProfile?.avatar
            genderData = gender?.toString()
        }
        // Uses the same mask as the read step, so the views are written exactly when their values
        // were just recomputed.
        if ((dirtyFlags.and(7L)) != 0L) {
            // The avatar is loaded into editImage, and the name later goes into valueText.
            loadAvatar(editImage, avatarData)
            setTextValue(label1Text, dobData)
            setTextValue(label2Text, genderData)
            // Joins the height and the length unit with a space. With a height of 170 and a unit
            // text of cm, the result is "170 cm".
            label3Text.setText(userProfile!!.height.toString() + " " + getLengthUnit(label3Text.getContext(), userProfile.heightUnit.code))
            setTextValue(valueText, nameData)
            // With a weight unit of kg and a length unit of cm, this produces "SI (kg, cm)".
            val unitText: String = "SI (" + getWeightUnit(label4Text.getContext(), userProfile.weightUnit.code) + ", " + getLengthUnit(label4Text.getContext(), userProfile.heightUnit.code) + ")"
            label4Text.setText(unitText)
            // The weight is formatted by formatOneDecimal before its unit is appended.
            val weightText: String = userProfile.weight.formatOneDecimal() + " " + getWeightUnit(label5Text.getContext(), userProfile.weightUnit.code)
            label5Text.setText(weightText)
        }
    }

    /**
     * Only a change of field 0 on the observable in slot 0 sets bit 1 and returns true, which lets
     * the library schedule a rebind. Every other combination returns false.
     */
    public override fun onFieldChange(localFieldId: Int, _internalCallbackObservable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                val profileLiveData = _internalCallbackObservable as ObservableValue<*>?
                when (fieldId) {
                    0 -> {
                        synchronized(this) {
                            this._dirtyFlags = this._dirtyFlags.or(1L)
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Returns false for every id, so the view model reaches this binding only through
     * setViewModel.
     */
    public override fun setVariable(variableId: Int, variableValue: Any?): Boolean {
        return false
    }

    /**
     * Stores the model, marks bit 2 and asks for a rebind. The views change only when
     * executeBindings later runs.
     */
    public override fun setViewModel(ViewModel: ProfileViewModel?) {
        mViewModel = ViewModel
        synchronized(this) {
            _dirtyFlags = _dirtyFlags.or(2L)
        }
        notifyPropertyChanged(4)
        requestRebind()
    }

    companion object {
        @JvmField
        val viewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // Lists the laid-out views that have ids but no expressions in this binding, each with
            // its fixed slot index.
            viewsWithIds.put(R.id.imgProfileBack, 8)
            viewsWithIds.put(R.id.btnEditProfile, 9)
            viewsWithIds.put(R.id.txtGender, 10)
            viewsWithIds.put(R.id.spaceGender, 11)
            viewsWithIds.put(R.id.txtDOB, 12)
            viewsWithIds.put(R.id.spaceDOB, 13)
            viewsWithIds.put(R.id.rltProfileHeight, 14)
            viewsWithIds.put(R.id.txtHeight, 15)
            viewsWithIds.put(R.id.imgProfileHeight, 16)
            viewsWithIds.put(R.id.spaceHeight, 17)
            viewsWithIds.put(R.id.rltProfileWeight, 18)
            viewsWithIds.put(R.id.txtWeight, 19)
            viewsWithIds.put(R.id.imgProfileWeight, 20)
            viewsWithIds.put(R.id.spaceWeight, 21)
            viewsWithIds.put(R.id.txtSetting, 22)
            viewsWithIds.put(R.id.btnEditUnit, 23)
            viewsWithIds.put(R.id.txtUnit, 24)
            viewsWithIds.put(R.id.imgUnitNext, 25)
            viewsWithIds.put(R.id.spaceUnit, 26)
            viewsWithIds.put(R.id.btnLogOut, 27)
            viewsWithIds.put(R.id.bottom_sheet, 28)
        }
    }
}
