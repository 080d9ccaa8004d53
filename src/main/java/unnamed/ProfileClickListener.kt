/*
 * Routes clicks on the profile screen to one of several actions, picked by the action code fixed
 * when the listener is built. The edit actions read the current user profile from the fragment's
 * view model and put the relevant fields into a Bundle as a Parcelable under a fixed key. They
 * then attach a new ProfileCallback, built from the fragment and a number that differs per branch,
 * and show the sheet or dialog through the hosting activity's fragment manager. The remaining
 * codes either start a data refresh on the IO dispatcher or finish the activity.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import com.solrilin.fitbitandroid.ui.profile.ProfileFragment
import com.solrilin.fitbitandroid.ui.profile.UpdateProfileDialogFragment
import com.solrilin.fitbitandroid.ui.profile.UpdateUnitDialogFragment
import com.solrilin.fitbitandroid.ui.profile.model.UpdateHeightBundle
import com.solrilin.fitbitandroid.ui.profile.model.UpdateProfileBundle
import com.solrilin.fitbitandroid.ui.profile.model.UpdateUnitBundle
import com.solrilin.fitbitandroid.ui.profile.model.UpdateWeightBundle
import com.solrilin.fitbitandroid.ui.profile.views.UpdateHeightBottomSheet
import com.solrilin.fitbitandroid.ui.profile.views.UpdateWeightBottomSheet
import kotlinx.coroutines.launch

/**
 * Click handler shared by the profile screen; [action] selects which click it handles.
 */
class ProfileClickListener(
    val fragment: ProfileFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(
        view: View
    ) {
        // Codes 0 to 4 each have an explicit branch. Any other value, for example 5, falls through
        // to the height editor.
        when (action) {
            4 -> {
                val bottomSheet = UpdateWeightBottomSheet()
                bottomSheet.arguments = Bundle().apply {
                    fragment.viewModel.profileState.userProfile.run {
                        // The profile values are read when the click happens, so the sheet opens
                        // with whatever weight and unit the view model holds at that moment.
                        putParcelable(
                            "EXTRA_WEIGHT_UPDATE",
                            UpdateWeightBundle.UpdateWeight(this.weight, this.weightUnit)
                        )
                    }
                }
                bottomSheet.viewModel = ProfileCallback(fragment, 1)
                // If the fragment has no activity, the elvis operator returns from onClick. The
                // sheet has already been built and given its arguments and callback, but it is
                // never shown.
                bottomSheet.show(
                    fragment.activity?.supportFragmentManager ?: return,
                    "UpdateWeightBottomSheet"
                )
            }
            1 -> {
                val dialog = UpdateUnitDialogFragment()
                dialog.arguments = Bundle().apply {
                    fragment.viewModel.profileState.userProfile.run {
                        putParcelable(
                            "EXTRA_UNIT",
                            UpdateUnitBundle.UpdateUnit(
                                heightUnit = this.heightUnit,
                                weightUnit = this.weightUnit
                            )
                        )
                    }
                }
                dialog.viewModel = ProfileCallback(fragment, 2)
                // The unit dialog is shown under the same tag as the profile dialog in the 0
                // branch.
                dialog.show(
                    fragment.activity?.supportFragmentManager ?: return,
                    "ChooseDateDialogFragment"
                )
            }
            0 -> {
                val dialog = UpdateProfileDialogFragment()
                dialog.arguments = Bundle().apply {
                    fragment.viewModel.profileState.userProfile.run {
                        putParcelable(
                            "EXTRA_PROFILE",
                            UpdateProfileBundle.UpdateProfile(
                                gender = this.gender,
                                birthDay = this.dob
                            )
                        )
                    }
                }
                dialog.profileCallback = ProfileCallback(fragment, 3)
                dialog.show(
                    fragment.activity?.supportFragmentManager ?: return,
                    "ChooseDateDialogFragment"
                )
            }
            3 -> {
                // A disabled view stops delivering clicks, so repeated taps cannot start
                // overlapping fetches. Nothing in this listener enables the view again.
                view.isEnabled = false
                fragment.showLoading()
                val viewModel = fragment.viewModel
                // The job belongs to viewModelScope rather than the fragment's lifecycle, so it
                // keeps running until the view model is cleared.
                viewModel.viewModelScope.launch(viewModel.appDispatchers.io) {
                    viewModel.fetchData()
                }
            }
            2 -> {
                // The safe call makes this a no-op when the fragment is not attached to an
                // activity.
                fragment.activity?.finish()
            }
            else -> {
                val bottomSheet = UpdateHeightBottomSheet()
                bottomSheet.arguments = Bundle().apply {
                    fragment.viewModel.profileState.userProfile.run {
                        putParcelable(
                            "EXTRA_HEIGHT_UPDATE",
                            UpdateHeightBundle.UpdateHeight(this.height, this.heightUnit)
                        )
                    }
                }
                bottomSheet.viewModel = ProfileCallback(fragment, 6)
                bottomSheet.show(
                    fragment.activity?.supportFragmentManager ?: return,
                    "UpdateHeightBottomSheet"
                )
            }
        }
    }
}
