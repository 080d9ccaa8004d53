/*
 * Shows the user's profile through a data-bound layout backed by a fragment-scoped
 * ProfileViewModel. setupView logs the screen view, observes the profile, units and error
 * LiveData, and wires six click targets. It then shows loading and requests the profile. A profile
 * result dismisses loading. An error instead shows an indefinite Snackbar whose action hides the
 * bar and requests the profile again.
 */
package com.solrilin.fitbitandroid.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.solrilin.fitbitandroid.databinding.FragmentProfileBinding
import com.solrilin.fitbitandroid.management.EventAppScreenView
import dagger.hilt.android.AndroidEntryPoint
import com.google.android.material.snackbar.Snackbar
import com.solrilin.fitbitandroid.R
import unnamed.AnalyticsTracker
import unnamed.ProfileClickListener
import unnamed.ProfileViewModel

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment<FragmentProfileBinding>() {

    val viewModel: ProfileViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentProfileBinding.inflate(inflater)
        // Giving the binding the view model and the view lifecycle owner lets layout expressions
        // read the view model and follow its LiveData.
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = viewLifecycleOwner
        return binding?.root
    }

    override fun setupView(bundle: Bundle?) {
        AnalyticsTracker.logEvent(EventAppScreenView("profile"))

        viewModel.profileLiveData.observe(viewLifecycleOwner) {
            dismissLoading()
        }

        viewModel.unitsLiveData.observe(viewLifecycleOwner) {
            // invalidateAll re-evaluates every binding expression, so all shown values pick up the
            // new units.
            binding?.invalidateAll()
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            showError(it, tryAgain = {
                hideError()
                viewModel.loadProfile()
            })
        }
        // Each of the six listeners gets this fragment and its own index from 0 to 5, so one
        // ProfileClickListener type serves every target.
        binding?.apply {
            // The binding names are not the views: these are btnEditProfile, btnEditUnit, imgProfileBack,
            // btnLogOut, rltProfileWeight and rltProfileHeight (see DataBinderMapperImpl).
            backImage.setOnClickListener(ProfileClickListener(this@ProfileFragment, 0))
            avatarImage.setOnClickListener(ProfileClickListener(this@ProfileFragment, 1))
            settingsImage.setOnClickListener(ProfileClickListener(this@ProfileFragment, 2))
            nameText.setOnClickListener(ProfileClickListener(this@ProfileFragment, 3))
            bottomLayout.setOnClickListener(ProfileClickListener(this@ProfileFragment, 4))
            topLayout.setOnClickListener(ProfileClickListener(this@ProfileFragment, 5))
        }

        // Loading is shown before the request so that the profile observer or showError can
        // dismiss it.
        showLoading()
        viewModel.loadProfile()
    }

    private var errorBar: Snackbar? = null

    /** Shows that the profile could not be loaded, with a retry, until [hideError]. */
    fun showError(error: Any?, tryAgain: () -> Unit) {
        dismissLoading()
        // Without a view nothing is shown, though loading has already been dismissed.
        val root = binding?.root ?: return
        // LENGTH_INDEFINITE keeps the bar up until the action runs or hideError dismisses it;
        // errorBar holds the reference hideError needs.
        errorBar = Snackbar.make(root, R.string.profile_load_error, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.try_again) { tryAgain() }
            .also { it.show() }
    }

    fun hideError() {
        errorBar?.dismiss()
        errorBar = null
    }
}
