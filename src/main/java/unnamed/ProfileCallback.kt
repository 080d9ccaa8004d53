package unnamed

import com.solrilin.fitbitandroid.ui.profile.ProfileFragment
import com.solrilin.fitbitandroid.ui.profile.model.UpdateProfileBundle.UpdateProfile

/**
 * What the profile's dialogs hand back, passed on to the fragment's view model; [code] is the
 * dialog (see ProfileClickListener): 1 the weight sheet and 6 the height sheet give the ruler's
 * value in the shown unit, 3 the profile dialog its UpdateProfile, 2 the unit dialog calls
 * [changeUnit]. Loading shows until the profile comes back.
 */
class ProfileCallback(val fragment: ProfileFragment, val code: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val viewModel = fragment.viewModel
        when (code) {
            1 -> viewModel.updateWeight(value as Float)
            3 -> viewModel.updateProfile(value as UpdateProfile)
            6 -> viewModel.updateHeight(value as Float)
            else -> return
        }
        fragment.showLoading()
    }

    fun changeUnit(heightUnit: UnitSystem, weightUnit: UnitSystem) {
        fragment.showLoading()
        fragment.viewModel.changeUnit(heightUnit, weightUnit)
    }
}
