package com.solrilin.fitbitandroid.ui.onboarding

import android.os.Bundle
import androidx.activity.viewModels
import com.solrilin.fitbitandroid.databinding.ActivityOnBoardingV2Binding
import javax.inject.Inject
import unnamed.AdsController
import unnamed.BackPressCallback
import unnamed.DirectStoreRepository
import unnamed.EventChannel
import unnamed.applySystemBarStyles

class OnboardV2Activity : Hilt_OnboardV2Activity<ActivityOnBoardingV2Binding>() {
    companion object {
        const val defaultCode = 0
    }

    val viewModel: DirectStoreRepository by viewModels()
    val paywallViewModel: EventChannel by viewModels()

    @Inject
    lateinit var adsManager: AdsController

    override fun onViewReady(savedInstanceState: Bundle?) {
        // Enabled from the start and tied to this activity's lifecycle.
        onBackPressedDispatcher.addCallback(
            this,
            BackPressCallback(true)
        )

        val rootLayout = binding.root

        applySystemBarStyles(rootLayout, true, true)

        // Either a navigation event or a paywall result closes this activity.
        viewModel.navigationEvent.observe(this) {
            finish()
        }

        paywallViewModel.resultEvent.observe(this) {
            finish()
        }
    }
}
