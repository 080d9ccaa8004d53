/*
 * Shows the sync tab. It logs a screen view, opens DataTransferActivity from the title, shows a
 * banner ad, and switches between the login prompt and the sync layout by Fitbit auth state. The
 * view model is scoped to the host activity, so login taps reach it as SyncLoginClick events.
 */
package com.solrilin.fitbitandroid.ui.sync

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.solrilin.fitbitandroid.databinding.FragmentSyncBinding
import com.solrilin.fitbitandroid.management.EventAppScreenView
import javax.inject.Inject
import unnamed.AnalyticsTracker
import unnamed.AdsManager
import unnamed.BillingManager
import unnamed.EventChannel
import unnamed.FitbitHelper
import unnamed.SyncLoginClick

@dagger.hilt.android.AndroidEntryPoint
class SyncFragment : Hilt_SyncFragment<FragmentSyncBinding>() {
    @Inject
    lateinit var optimizedAdsManager: AdsManager
    @Inject
    lateinit var billingClientManager: BillingManager
    @Inject
    lateinit var fitbitHelper: FitbitHelper
    private val viewModel: EventChannel by activityViewModels()

    override fun setupView(savedInstanceState: Bundle?) {
        AnalyticsTracker.logEvent(EventAppScreenView("sync"))

        billingClientManager.isLoadingLiveData.observe(this) { }

        binding?.let { layout ->
            layout.txtSyncTitle.setOnClickListener { startActivity(Intent(requireContext(), DataTransferActivity::class.java)) }

            // The banner is requested only if billing had finished loading at setup time; the
            // observer above has an empty body, so this is not checked again.
            if (!billingClientManager.isLoading) {
                activity?.let { hostActivity ->
                    optimizedAdsManager.showBanner(
                        hostActivity,
                        layout.syncLayout,
                        "banner_others",
                        mutableMapOf("position" to "Sync")
                    ) { }
                }
            }
        }

        binding?.let { v ->
            val isLogin = fitbitHelper.isFitbitAuthValid()
            // Without valid auth the login-later view shows and the login layout hides; with valid
            // auth the reverse holds.
            v.viewLoginLater.root.visibility = if (!isLogin) View.VISIBLE else View.GONE
            v.loginLayout.visibility = if (!isLogin) View.GONE else View.VISIBLE
            v.viewLoginLater.loginLaterButton.setOnClickListener { viewModel.send(SyncLoginClick) }
        }
    }
}
