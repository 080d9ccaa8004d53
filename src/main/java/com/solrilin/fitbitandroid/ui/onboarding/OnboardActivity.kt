package com.solrilin.fitbitandroid.ui.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.solrilin.fitbitandroid.databinding.ActivityOnBoardingBinding
import javax.inject.Inject
import unnamed.AdsManager
import unnamed.DirectStoreRepository
import unnamed.OnboardContinueListener
import unnamed.OnboardEvent
import unnamed.OnboardNavigationCallback
import unnamed.OnboardStep
import unnamed.RatingManager
import unnamed.RemoteConfigDefaults
import unnamed.applySystemBarStyles

class OnboardActivity : Hilt_OnboardActivity<ActivityOnBoardingBinding>() {
    companion object {
        const val defaultCode = 0

        fun newIntent(context: Context) = Intent(context, OnboardActivity::class.java)
    }

    val viewModel: DirectStoreRepository by viewModels()

    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var ratingManager: RatingManager
    var currentStep: OnboardStep = OnboardStep.ONE

    override fun setupView(savedInstanceState: Bundle?) {
        // Any navigation event closes onboarding; "rate us" on the help-us page asks for the rating first.
        viewModel.navigationEvent.observe(this) {
            if (it == OnboardEvent.RequestRating) ratingManager.showRating(this, OnboardNavigationCallback(this, 1))
            else OnboardNavigationCallback(this, 0).invoke(it)
        }

        viewbinding.layoutContent.let { layoutContent ->
            applySystemBarStyles(layoutContent, true, true)
        }
        // Moves to the next step; on the last one it asks for the rating, then routes the user.
        viewbinding.txtOnBoardingContinue.setOnClickListener(OnboardContinueListener(this))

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
                optimizedAdsManager.showBanner(
                    activity = this,
                    adContainer = viewbinding.adsContainer,
                    placementName = "banner_onboard",
                    extraInfo = mutableMapOf("position" to "Onboard"),
                    onAdsPoll = { },
                )
                // Returning keeps the banner; the clearing below is skipped.
                return
            }
        }
        // Reached for premium users or when the banner is disabled.
        viewbinding.adsContainer.removeAllViews()
    }
}
