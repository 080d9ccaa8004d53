/*
 * Runs the Settings tab. It observes SettingViewModel for the purchase state, which picks the
 * premium image, and for commands, which start sign-in, disconnect or the premium screen. Row taps
 * reach onItemClick: the account row becomes a connect or disconnect event on the view model, the
 * premium row opens premium, and other rows go to SettingRowActions. Sign-in asks FitbitClient for
 * Google authorization, shows the consent screen through consentLauncher when one is needed, and
 * stores the token in AppPreference. The adapter's loggedIn flag is read again after each change.
 */
package com.solrilin.fitbitandroid.ui.setting

import android.os.Bundle
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.data.remote.entities.FitbitAuthResponse
import com.solrilin.fitbitandroid.databinding.FragmentSettingBinding
import com.solrilin.fitbitandroid.management.EventAppScreenView
import kotlinx.coroutines.launch
import unnamed.AdsManager
import unnamed.AnalyticsTracker
import unnamed.BillingManager
import unnamed.FitbitClient
import unnamed.FitbitConnectEvent
import unnamed.FitbitDisconnectEvent
import unnamed.FitbitHelper
import unnamed.LuckyDSHelper
import unnamed.SettingAdapter
import unnamed.SettingClickEvent
import unnamed.SettingCommand
import unnamed.SettingItem
import unnamed.SettingRowActions
import unnamed.logException

/**
 * The Settings tab of MainActivity (MainTab.SETTING): the premium image and the list of rows
 * (account, premium, subscriptions, language, FAQs, chat, e-mail, rate, share, privacy, more apps).
 */
class SettingFragment : Hilt_SettingFragment<FragmentSettingBinding>() {
    /**
     * Like the other lateinit fields here, it must be set before use, because reading it unset
     * throws. The view model factory reads this one when the view model is first created.
     */
    lateinit var billingClientManager: BillingManager

    lateinit var optimizedAdsManager: AdsManager

    lateinit var fitbitHelper: FitbitHelper

    lateinit var luckyDSHelper: LuckyDSHelper

    lateinit var appPreference: AppPreference

    /**
     * The factory needs requireActivity() and billingClientManager, so the view model must not be
     * first read before the fragment is attached and that field is set.
     */
    val viewModelDelegate = viewModels<SettingViewModel> {
        viewModelFactory { initializer { SettingViewModel(requireActivity().application, billingClientManager) } }
    }

    val viewModel: SettingViewModel
        get() = viewModelDelegate.value

    /**
     * The adapter calls onItemClick with the tapped row.
     */
    private val adapter = SettingAdapter(::onItemClick)

    /** Google's consent screen, when authorization needs the user; its result carries the token. */
    private val consentLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        val client = FitbitClient.instance ?: return@registerForActivityResult
        // Any exception from reading the returned intent is only logged, so no token is stored and
        // the row stays as it was.
        try {
            onAuthorized(client.authorizationClient.getAuthorizationResultFromIntent(result.data))
        } catch (e: Exception) {
            logException(e)
        }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        AnalyticsTracker.logEvent(EventAppScreenView("setting"))
        // Without a binding, the rest of the setup is skipped.
        val layout = binding ?: return
        layout.imgSettingPremium.setOnClickListener { viewModel.dispatch(SettingClickEvent.INSTANCE) }
        viewModel.hasInAppPurchased.observe(viewLifecycleOwner) { hasInAppPurchased ->
            layout.imgSettingPremium.setBackgroundResource(
                if (hasInAppPurchased) R.drawable.ic_setting_premium_on else R.drawable.ic_setting_premium_off
            )
        }
        // The row's signed-in state is read here, and again after each sign-in or disconnect.
        adapter.loggedIn = fitbitHelper.isLoggedIn()
        layout.rvSetting.layoutManager = LinearLayoutManager(requireContext())
        layout.rvSetting.adapter = adapter
        viewModel.command.observe(viewLifecycleOwner) { command ->
            when (command) {
                SettingCommand.SIGN_IN -> signIn()
                SettingCommand.DISCONNECT -> disconnect()
                SettingCommand.OPEN_PREMIUM -> openPremium()
                // A null command is ignored.
                null -> Unit
            }
        }
    }

    fun onItemClick(item: SettingItem) {
        // A tap that comes after the fragment has left its activity is dropped.
        val activity = activity ?: return
        when (item) {
            // A toggle: a signed-in user is disconnected, otherwise a sign-in is asked for.
            SettingItem.ACCOUNT -> viewModel.onEvent(if (fitbitHelper.isLoggedIn()) FitbitDisconnectEvent else FitbitConnectEvent)
            SettingItem.PREMIUM -> openPremium()
            else -> SettingRowActions.run(activity, item)
        }
    }

    /** Inside the lucky-time window the lucky offer shows instead of the store screen. */
    fun openPremium() {
        val activity = activity ?: return
        // True before the lucky dialog has ever been shown, and for 15 minutes after it first was.
        if (appPreference.isValidDsLuckyTime()) {
            luckyDSHelper.launchWithLuckyAd(activity, childFragmentManager) {}
        } else {
            startActivity(SettingRowActions.premiumIntent(activity))
        }
    }

    fun signIn() {
        val client = FitbitClient.instance ?: return
        client.authorize()
            .addOnSuccessListener { result ->
                val pendingIntent = result.pendingIntent
                // Without a resolution, the result already holds the token. With one, the user
                // must consent first, and the result comes back through consentLauncher.
                if (result.hasResolution() && pendingIntent != null) {
                    consentLauncher.launch(IntentSenderRequest.Builder(pendingIntent.intentSender).build())
                } else {
                    onAuthorized(result)
                }
            }
            .addOnFailureListener { logException(it) }
    }

    /** Stores the token as the login screen does (valid 3300 s) and shows the signed-in row. */
    fun onAuthorized(result: AuthorizationResult) {
        // With no access token, nothing is stored and the row is left as it was.
        val accessToken = result.accessToken ?: return
        // expiresIn is in epoch seconds. For a clock of 1,700,000,000 s it becomes 1,700,003,300
        // s, which is 55 minutes ahead.
        appPreference.fitbitToken = FitbitAuthResponse(
            accessToken = accessToken,
            expiresIn = System.currentTimeMillis() / 1000 + 3300L
        )
        adapter.loggedIn = fitbitHelper.isLoggedIn()
    }

    /** Drops the stored token (and Google's cached one), then shows the signed-out row. */
    fun disconnect() {
        // The refresh runs in the fragment's lifecycleScope, so it is cancelled with the fragment.
        // The row is updated only after the call returns.
        lifecycleScope.launch {
            fitbitHelper.refreshFitbitToken()
            adapter.loggedIn = fitbitHelper.isLoggedIn()
        }
    }
}
