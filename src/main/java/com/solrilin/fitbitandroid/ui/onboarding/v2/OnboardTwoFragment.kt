/*
 * Drives the second of four onboarding pages: indicator index 1, Next taps sent to onTwoNext on
 * the activity-scoped view model, and an "ob2v2" screen-view log. When billing is not loading and
 * an activity is attached, it requests a "native_onboard" ad tagged with position "ob2v2". On a
 * non-null result it inflates the onboarding ad item, binds the ad into it and makes it the only
 * child of the page's ad container.
 */
package com.solrilin.fitbitandroid.ui.onboarding.v2

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.solrilin.fitbitandroid.databinding.FragmentOnboardTwoBinding
import com.solrilin.fitbitandroid.databinding.ItemNativeAdsOnboardBinding
import com.solrilin.fitbitandroid.management.EventAppScreenView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AdsManager
import unnamed.AnalyticsTracker
import unnamed.BillingManager
import unnamed.EventChannelViewModel
import unnamed.bindNativeAd

@AndroidEntryPoint
class OnboardTwoFragment : Hilt_OnboardTwoFragment<FragmentOnboardTwoBinding>() {

    val viewModel: EventChannelViewModel by activityViewModels()

    @Inject
    lateinit var optimizedAdsManager: AdsManager

    @Inject
    lateinit var billingClientManager: BillingManager

    override fun setupView(bundle: Bundle?) {
        binding?.apply {
            indicatorView.setCount(4)
            indicatorView.setSelectedIndex(1)
            nextText.setOnClickListener {
                viewModel.onTwoNext()
            }
        }

        AnalyticsTracker.logEvent(EventAppScreenView("ob2v2"))

        // The page is fully set up before this point; only the ad request waits on billing.
        if (billingClientManager.isLoading) {
            return
        }

        activity?.let { activity ->
            optimizedAdsManager.showNative(
                placementName = "native_onboard",
                extraInfo = mutableMapOf("position" to "ob2v2"),
                onResult = {
                    if (binding == null) {
                        // A result that lands after onDestroyView finds no binding and is
                        // discarded.
                        return@showNative
                    }
                    binding?.apply {
                        // The page's native ad container (nativeAdsContainer) takes the ad.
                        it?.let { ad ->
                            val adView = ItemNativeAdsOnboardBinding.inflate(layoutInflater).rootView
                            // With a null ad this block never runs and the container keeps its
                            // current content.
                            adView.bindNativeAd(ad)
                            // Clearing the container before adding keeps exactly one ad view even
                            // if results arrive more than once.
                            nativeAdsContainer.removeAllViews()
                            nativeAdsContainer.addView(adView)
                        }
                    }
                }
            )
        }
    }
}
