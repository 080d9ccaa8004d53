package com.solrilin.fitbitandroid.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.solrilin.fitbitandroid.databinding.FragmentProfileBinding
import com.solrilin.fitbitandroid.management.EventAppScreenView
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AnalyticsTracker
import unnamed.ProfileViewModel

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment<FragmentProfileBinding>() {

    val viewModel: ProfileViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentProfileBinding.inflate(inflater, group, false)
        // Setting the binding's viewModel here is also why the click handlers below qualify
        // viewModel with this@ProfileFragment.
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = viewLifecycleOwner
        return binding?.root
    }

    override fun initViews(bundle: Bundle?) {
        AnalyticsTracker.logEvent(EventAppScreenView("profile"))

        viewModel.profileLiveData.observe(viewLifecycleOwner) {
            hideLoading()
        }

        // A units change re-evaluates every binding expression so displayed values pick up the new
        // units.
        viewModel.unitsLiveData.observe(viewLifecycleOwner) {
            binding?.invalidateAll()
        }
        // Retry hides the error before reloading, so a new failure can show it again.
        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            showError(it, tryAgain = {
                hideError()
                viewModel.loadProfile()
            })
        }
        binding?.apply {
            // finishAndRemoveTask also drops the task from recents, not just this activity.
            backImage.setOnClickListener { activity?.finishAndRemoveTask() }
            avatarImage.setOnClickListener { this@ProfileFragment.viewModel.onAvatarClick() }
            settingsImage.setOnClickListener { this@ProfileFragment.viewModel.onSettingsClick() }
            nameText.setOnClickListener { this@ProfileFragment.viewModel.onNameClick() }
            bottomLayout.setOnClickListener { this@ProfileFragment.viewModel.onUpdateProfileClick() }
            topLayout.setOnClickListener { this@ProfileFragment.viewModel.onUpdateProfileClick() }
        }

        // Loading is shown before the request. The profile observer above hides it when data
        // arrives.
        showLoading()
        viewModel.loadProfile()
    }
}
