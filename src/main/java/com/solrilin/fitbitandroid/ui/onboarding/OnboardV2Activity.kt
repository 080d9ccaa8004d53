/*
 * Runs the second onboarding flow. It installs a back-press callback, styles the system bars, and
 * passes each navigation event from the shared view model to a handler built with 0 or 1. Any
 * result from the paywall view model ends the activity.
 */
package com.solrilin.fitbitandroid.ui.onboarding

import android.os.Bundle
import androidx.activity.viewModels
import com.solrilin.fitbitandroid.databinding.ActivityOnBoardingV2Binding
import javax.inject.Inject
import unnamed.AdsManager
import unnamed.BackPressCallback
import unnamed.DirectStoreRepository
import unnamed.EventChannel
import unnamed.OnboardEvent
import unnamed.OnboardEventHandler
import unnamed.RatingManager
import unnamed.applySystemBarStyles

class OnboardV2Activity : Hilt_OnboardV2Activity<ActivityOnBoardingV2Binding>() {
    companion object {
        const val defaultCode = 0
    }

    val viewModel: DirectStoreRepository by viewModels()
    val paywallViewModel: EventChannel by viewModels()

    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var ratingManager: RatingManager

    override fun setupView(savedInstanceState: Bundle?) {
        // Added with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(
            this,
            BackPressCallback(true)
        )

        val rootLayout = binding.root

        applySystemBarStyles(rootLayout, true, true)

        // The pages' events move the steps on; the closing one (Dismiss) opens the main screen.
        viewModel.navigationEvent.observe(this) {
            if (it == OnboardEvent.Dismiss) OnboardEventHandler(this, 0).invoke(it)
            else OnboardEventHandler(this, 1).invoke(it)
        }

        // Finishes on any emitted value, whatever it holds.
        paywallViewModel.resultEvent.observe(this) {
            finish()
        }
    }
}
