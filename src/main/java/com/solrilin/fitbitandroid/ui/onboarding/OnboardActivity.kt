package com.solrilin.fitbitandroid.ui.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.solrilin.fitbitandroid.databinding.ActivityOnBoardingBinding
import javax.inject.Inject
import unnamed.AdPlacement
import unnamed.AdsController
import unnamed.AdsManager
import unnamed.DirectStoreRepository
import unnamed.OnboardStep
import unnamed.RemoteConfigDefaults
import unnamed.applySystemBarStyles

class OnboardActivity : Hilt_OnboardActivity<ActivityOnBoardingBinding>() {
    companion object {
        const val defaultCode = 0

        fun newIntent(context: Context) = Intent(context, OnboardActivity::class.java)
    }

    val viewModel: DirectStoreRepository by viewModels()

    @Inject
    lateinit var adsManager: AdsController
    var currentStep: OnboardStep = OnboardStep.ONE

    override fun onViewReady(savedInstanceState: Bundle?) {
        // Any navigation event closes onboarding.
        viewModel.navigationEvent.observe(this) {
            finish()
        }

        binding.layoutContent.let { layoutContent ->
            applySystemBarStyles(layoutContent, true, true)
        }
        binding.txtOnBoardingContinue.setOnClickListener {
            // Moves to the next step. Past the last step, getOrElse keeps the current one, so taps
            // never overflow.
            currentStep = OnboardStep.values().getOrElse(currentStep.ordinal + 1) { currentStep }
        }

        // Banner is shown unless the user is premium or remote config disables it
        if (!billingClientManager.isPremium) {
            // If the remote value is not a Boolean, the cast throws and the banner is shown by
            // default.
            val isEnabled = try {
                RemoteConfigDefaults.enableBannerOnboard.second as Boolean
            } catch (_: Exception) {
                true
            }
            if (isEnabled) {
                AdsManager.showBanner(
                    adsItem = getOptimizedAdsManager(),
                    activity = this,
                    container = binding.adsContainer,
                    adPlacement = AdPlacement.Reminder,
                    tag = "banner_onboard",
                    extraCustomDimens = mutableMapOf("position" to "Onboard"),
                    adCallBack = { },
                )
                // Returning keeps the banner; the clearing below is skipped.
                return
            }
        }
        // Reached for premium users or when the banner is disabled.
        binding.adsContainer.removeAllViews()
    }
}
