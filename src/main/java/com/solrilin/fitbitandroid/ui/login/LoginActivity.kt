package com.solrilin.fitbitandroid.ui.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.solrilin.fitbitandroid.data.remote.entities.FitbitAuthResponse
import com.solrilin.fitbitandroid.databinding.ActivityLoginBinding
import com.solrilin.fitbitandroid.ui.MainActivity
import unnamed.AccessTokenTask
import unnamed.AnalyticsTracker
import unnamed.AppUtils2
import unnamed.HealthConnectBridge
import unnamed.InsetsHelper
import unnamed.LiveDataObserver
import unnamed.LoginClickListener
import unnamed.LoginResultCallback
import unnamed.LoginSuccessHandler
import unnamed.PreferenceRepository
import unnamed.SignInContract
import unnamed.TokenRefreshTask
import unnamed.ViewHelpers
import unnamed.ViewModelScopes

class LoginActivity : Hilt_LoginActivity<ActivityLoginBinding>() {
    var firstSessionPending = false
    val viewModel: PreferenceRepository by viewModels()
    lateinit var fitbitHelper: HealthConnectBridge
    val authorizationLauncher = registerForActivityResult(SignInContract(3), LoginResultCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        // This reads the launch intent before super.onCreate runs. If the tracker instance is
        // null, the campaign value is dropped, not kept for later.
        val referralTracking = intent.data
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
        // Copied on every start, not only the first, so it follows the latest firstSessionPending
        // value.
        sessionPending = firstSessionPending
    }

    override fun setupView(savedInstanceState: Bundle?) {
        InsetsHelper.applySystemBarStyles(this, getBinding().root, true, true, 414)
        
        // Cleared on the first view setup, so every later launch sees false.
        if (getAppPreference().isFirstSession) {
            getAppPreference().isFirstSession = false
        }

        getBinding().btnLoginFitbit.setOnClickListener(LoginClickListener(this, 0))
        getBinding().btnLoginLater.setOnClickListener {
             openMainActivity()
        }
        getBinding().layoutBack.setOnClickListener {
            finish()
        }
        viewModel.loginState.observe(this, LiveDataObserver(LoginSuccessHandler(this, 0)))
        // Runs after the listeners and observer are registered. Stored auth that is still valid
        // skips the login screen.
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
                // CLEAR_TASK together with NEW_TASK empties the current task, so pressing back
                // from the main screen cannot return here.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
        } catch (e: Exception) {
            AppUtils2.logException(e)
        }
    }

    fun handleAuthorizationResult(it: AuthorizationResult) {
        val accessToken = it.accessToken
        if (accessToken != null) {
            // Example: at 1000 seconds, expiredTime becomes 4300.
            val currentUnixTime = System.currentTimeMillis() / 1000
            val authResponse =
                FitbitAuthResponse(
                    accessToken = accessToken,
                    // the token is treated as expiring 3300 seconds from now
                    expiredTime = currentUnixTime + 3300L
                )
            viewModel.preference.fitbitToken = authResponse
            val dispatchers = viewModel.dispatchers
            AppUtils2.launch(
                ViewModelScopes.viewModelScope(viewModel),
                dispatchers.io,
                null,
                AccessTokenTask(viewModel, accessToken, null, 8),
                2
            )
            // Cancelling the previous job first keeps at most one refresh task per view model. The
            // access-token launch above is not tracked, so it cannot be cancelled this way.
            viewModel.authJob?.cancel(null)
            viewModel.authJob = AppUtils2.launch(
                ViewModelScopes.viewModelScope(viewModel),
                dispatchers.io,
                null,
                TokenRefreshTask(viewModel, null),
                2
            )
        } else {
            // With no token, the spinner is hidden and false is posted so observers see a failed
            // login.
            ViewHelpers.hideView(getBinding().progressLogin)
            viewModel.loginState.value = false
        }
    }

}
