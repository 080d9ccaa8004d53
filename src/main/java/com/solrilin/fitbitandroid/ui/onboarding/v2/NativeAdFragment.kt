/*
 * Shows a full-screen native ad during onboarding and reports its progress to the
 * EventChannelViewModel. That view model is scoped to the activity, so the onboarding pages share
 * it. setupView asks AdsManager for the ad and logs the screen view. Then, only when a view
 * binding exists, it starts one coroutine that reports the ad as shown. onDestroyView cancels that
 * coroutine before the view is torn down.
 */
package com.solrilin.fitbitandroid.ui.onboarding.v2

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.solrilin.fitbitandroid.databinding.FragmentNativeAdBinding
import com.solrilin.fitbitandroid.management.EventAppScreenView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AdsManager
import unnamed.AnalyticsTracker
import unnamed.EventChannelViewModel

@AndroidEntryPoint
class NativeAdFragment : Hilt_NativeAdFragment<FragmentNativeAdBinding>() {

    val viewModel: EventChannelViewModel by activityViewModels()

    var adJob: Job? = null

    @Inject
    lateinit var optimizedAdsManager: AdsManager

    override fun setupView(bundle: Bundle?) {
        if (activity != null) {
            // The result callback ignores its argument and only tells the view model that loading
            // finished, whatever the ad request produced.
            optimizedAdsManager.showNative(
                placementName = "native_onboard",
                extraInfo = mutableMapOf("position" to "native_ad_full_screen"),
                onResult = {
                    viewModel.onNativeLoaded()
                }
            )
        }

        AnalyticsTracker.logEvent(EventAppScreenView("native_ad_full_screen"))

        if (binding == null) {
            return
        }

        // Cancelling any earlier job keeps a single onNativeAdShown coroutine if setupView runs
        // again for a new view.
        adJob?.cancel(null)
        adJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.onNativeAdShown()
        }
    }

    override fun onDestroyView() {
        adJob?.cancel(null)
        super.onDestroyView()
    }
}
