/*
 * Fitbit login screen. onCreate records a campaign query parameter from the launch intent as an
 * analytics user property, and setupView wires the buttons and observes viewModel.loginState. When
 * stored Fitbit auth is already valid, or the user chooses to log in later, it jumps to
 * MainActivity as a fresh task. handleAuthorizationResult turns an authorization result into a
 * stored FitbitAuthResponse and starts token check and refresh coroutines on the view model's io
 * dispatcher. A null token hides the progress view and posts false to loginState instead.
 */
package com.solrilin.fitbitandroid.ui.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.solrilin.fitbitandroid.data.remote.entities.FitbitAuthResponse
import com.solrilin.fitbitandroid.databinding.ActivityLoginBinding
import com.solrilin.fitbitandroid.ui.MainActivity
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.AppUtils2
import unnamed.FitbitHelper
import unnamed.LoginClickListener
import unnamed.LoginResultCallback
import unnamed.LoginSuccessHandler
import unnamed.ObserverAdapter
import unnamed.ViewHelpers
import unnamed.applySystemBarStyles
import javax.inject.Inject

class LoginActivity : Hilt_LoginActivity<ActivityLoginBinding>() {
    var firstSessionPending = false
    val viewModel: LoginViewModel by viewModels()
    @Inject
    lateinit var fitbitHelper: FitbitHelper
    val authorizationLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), LoginResultCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        val referralTracking = intent.data
        // Read before super.onCreate; the campaign is dropped without logging when
        // AnalyticsTracker.INSTANCE is null.
        referralTracking?.getQueryParameter("campaign")?.let {
            val tracker = AnalyticsTracker.INSTANCE
            if (tracker != null) {
                AppUtils2.log("vulcan_campaign: $it")
                tracker.firebaseAnalytics.setUserProperty("vulcan_campaign", it)
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Copies firstSessionPending into luckyDsShown on every start, not just the first.
        luckyDsShown = firstSessionPending
    }

    override fun setupView(savedInstanceState: Bundle?) {
        applySystemBarStyles(this, binding.root, true, true, 414)
        
        if (appPreference.isFirstSession) {
            appPreference.isFirstSession = false
        }

        binding.btnLoginFitbit.setOnClickListener(LoginClickListener(this, 0))
        binding.btnLoginLater.setOnClickListener {
             openMainActivity()
        }
        binding.layoutBack.setOnClickListener {
            finish()
        }
        viewModel.loginState.observe(this, ObserverAdapter(0, LoginSuccessHandler(this, 0)))
        // Checked after all listeners are attached, so a user with valid auth leaves immediately
        // for MainActivity.
        if (fitbitHelper.isFitbitAuthValid()) {
            openMainActivity()
        }
    }

    fun openMainActivity() {
        try {
            val intent = Intent(
                this,
                MainActivity::class.java
            ).apply {
                // CLEAR_TASK together with NEW_TASK removes the login screen from the back stack,
                // so Back from MainActivity cannot return here.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
        } catch (e: Exception) {
            // A failed start is only logged, and the user stays on this screen.
            AppUtils2.logException(e)
        }
    }

    fun handleAuthorizationResult(it: AuthorizationResult) {
        val accessToken = it.accessToken
        if (accessToken != null) {
            // The expiry is stored as absolute Unix seconds: if the time is 1,700,000,000 the
            // stored value is 1,700,003,300.
            val currentUnixTime = System.currentTimeMillis() / 1000
            val authResponse =
                FitbitAuthResponse(
                    accessToken = accessToken,
                    // the token is treated as expiring 3300 seconds from now
                    expiresIn = currentUnixTime + 3300L
                )
            viewModel.appPreference.fitbitToken = authResponse
            val dispatchers = viewModel.appDispatchers
            viewModel.viewModelScope.launch(dispatchers.io) { viewModel.checkAccessToken() }
            // The previous refresh job is cancelled before replacement, so only one refresh
            // coroutine is tracked; the checkAccessToken launch above is not tracked and cannot be
            // cancelled this way.
            viewModel.loginJob?.cancel(null)
            viewModel.loginJob = viewModel.viewModelScope.launch(dispatchers.io) { viewModel.refreshTokenOnExpiry() }
        } else {
            ViewHelpers.hideView(binding.progressLogin)
            viewModel.loginState.value = false
        }
    }

}
