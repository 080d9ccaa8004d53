/*
 * Shows a splash screen that waits for app start-up work and then opens the first real screen.
 * observeSplashState logs a screen view and calls loadAdsConfig once firstInitResult reports
 * success or a timeout. onStoreDismissed picks the next screen, waits 300 ms, starts it and
 * finishes the splash. getNextIntent sends users who have turned off onboarding to MainActivity or
 * the new-feature intro. It sends everyone else to language choice or onboarding, depending on a
 * remote config flag.
 */
package com.solrilin.fitbitandroid.ui.splash

import com.solrilin.fitbitandroid.ui.MainActivity
import com.solrilin.fitbitandroid.ui.choose_language.ChangeLanguageActivity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.solrilin.fitbitandroid.databinding.ActivitySplashBinding
import com.solrilin.fitbitandroid.management.EventAppScreenView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.logException
import co.solvaza.library.views.BaseApplication
import unnamed.FitbitHelper
import kotlinx.coroutines.Job
import androidx.lifecycle.lifecycleScope
import unnamed.RemoteConfigDefaults
import unnamed.applySystemBarStyles
import unnamed.getOnboardingIntent
import com.solrilin.fitbitandroid.ui.waterreminder.reminder.NewFeatureIntroActivity

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity<ActivitySplashBinding>() {

    @Inject
    lateinit var fitbitHelper: FitbitHelper
    
    override fun observeSplashState(savedInstanceState: Bundle?) {
        AnalyticsTracker.logEvent(EventAppScreenView("splash"))
        BaseApplication.instance.firstInitResult.observe(this) {
            // A result that is neither a success nor a timeout leaves loadAdsConfig uncalled.
            if (it.isSuccess || it.isTimeout) {
                loadAdsConfig()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applySystemBarStyles(this, viewbinding.root, true, true)
    }

    
    /**
     * onDestroy cancels this job and clears it; when it is null, that step does nothing.
     */
    var disposable: Job? = null

    override fun onDestroy() {
        disposable?.cancel(null)
        disposable = null
        super.onDestroy()

    }

    override fun onStoreDismissed() {
        val bannerSplashEnabled = try {
            // If the second value is not a Boolean, the cast throws and the banner counts as
            // enabled.
            RemoteConfigDefaults.enableBannerSplash.second as Boolean
        } catch (e: Exception) {
            true
        }
        val launchOnboard = bannerSplashEnabled && appPreference.stopShowOnboard
        // Because the coroutine runs on lifecycleScope, destroying the activity during the delay
        // cancels it before startActivity or finish runs.
        lifecycleScope.launch {
            // The intent is built before the delay, so the intro flag is cleared even if the
            // coroutine is then cancelled.
            val nextIntent = getNextIntent()
            delay(300)
            startActivity(nextIntent)
            finish()
        }
    }

    fun getNextIntent(): Intent {
        return if (appPreference.stopShowOnboard) {
            var shouldShowIntro = false
            // The intro is only considered while Fitbit authorisation is valid; otherwise
            // MainActivity is chosen.
            if (fitbitHelper.isFitbitAuthValid()) {
                // The new-feature intro is only offered on app version 4.3
                val isVersion43 = try {
                    packageManager.getPackageInfo(packageName, 0).versionName == "4.3"
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
                shouldShowIntro = isVersion43 && appPreference.shouldShowIntroduceNewFeature
            }
            if (shouldShowIntro) {
                // Clearing the flag before returning means the intro opens at most once.
                appPreference.shouldShowIntroduceNewFeature = false
                Intent(this@SplashActivity, NewFeatureIntroActivity::class.java)
            } else {
                Intent(this@SplashActivity, MainActivity::class.java)
            }
        } else {
            val enableNewLanguage = try {
                // Unlike the banner flag, a failed read here is logged and defaults to false,
                // which routes the user to onboarding.
                RemoteConfigDefaults.enableChooseLanguage.second as Boolean
            } catch (e: Exception) {
                logException(e)
                false
            }
            if (enableNewLanguage) {
                Intent(this@SplashActivity, ChangeLanguageActivity::class.java).apply {
                    putExtra("EXTRA_OPEN_FROM", "SPLASH")
                }
            } else {
                getOnboardingIntent(this@SplashActivity)
            }
        }
    }
    
}
