/*
 * Drives the first of four onboarding pages. It marks indicator position 0, sends Next taps to the
 * activity-scoped view model and logs the screen view. Unless billing is still loading, it also
 * preloads the onboarding native ad through the view model. The preload coroutine runs in the
 * fragment's lifecycleScope rather than the view's, so onDestroyView cancels and clears it
 * explicitly.
 */
package com.solrilin.fitbitandroid.ui.onboarding.v2

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.solrilin.fitbitandroid.databinding.FragmentOnboardOneBinding
import com.solrilin.fitbitandroid.management.EventAppScreenView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AdsManager
import unnamed.AnalyticsTracker
import unnamed.BillingManager
import unnamed.EventChannelViewModel

@AndroidEntryPoint
class OnboardOneFragment : Hilt_OnboardOneFragment<FragmentOnboardOneBinding>() {
    val viewModel: EventChannelViewModel by activityViewModels()
    var adJob: Job? = null

    @Inject
    lateinit var optimizedAdsManager: AdsManager

    @Inject
    lateinit var billingClientManager: BillingManager

    override fun setupView(bundle: Bundle?) {
        binding?.apply {
            indicatorView.setCount(4)
            indicatorView.setSelectedIndex(0)
            nextText.setOnClickListener {
                viewModel.onOneNext()
            }
        }

        AnalyticsTracker.logEvent(EventAppScreenView("ob1v2"))

        // While billing is loading no preload starts; the indicator, Next button and screen log
        // are already set above.
        if (billingClientManager.isLoading) {
            return
        }

        // Cancelling first leaves at most one preload coroutine per fragment.
        adJob?.cancel(null)
        adJob = lifecycleScope.launch {
            viewModel.preloadNativeAd()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        adJob?.cancel(null)
        adJob = null
    }
}
