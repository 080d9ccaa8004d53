package unnamed

import com.solrilin.fitbitandroid.ui.onboarding.OnboardActivity
import android.content.Context
import android.content.Intent
import com.solrilin.fitbitandroid.data.ads.AbTestNewOnboard
import com.solrilin.fitbitandroid.ui.onboarding.OnboardV2Activity

/**
 * The onboarding a new user goes through, picked by remote `ab_test_new_onboard`: "banner" gives
 * the first onboarding (a banner under its steps), anything else the second one, whose steps
 * carry a native ad page.
 */
fun getOnboardingIntent(context: Context): Intent =
    when (AbTestNewOnboard.fromValue(RemoteConfigDefaults.abTestNewOnboard.second)) {
        AbTestNewOnboard.BANNER -> OnboardActivity.newIntent(context)
        AbTestNewOnboard.NATIVE -> Intent(context, OnboardV2Activity::class.java)
    }
