package com.solrilin.fitbitandroid.ui.splash

import android.app.Activity
import android.os.Looper
import com.solrilin.fitbitandroid.data.AppPreference
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app boots from its manifest (MyApplication), the launcher SplashActivity waits on the
 * first-init result and routes: a first-run user to language choice or onboarding, a returning
 * user to MainActivity. Screens are named, not referenced, so this compiles without them.
 */
@RunWith(RobolectricTestRunner::class)
class SplashRouteTest {

    private fun routeFromSplash(stopShowOnboard: Boolean): String? {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("com.solrilin.fitbitandroid.MyApplication", app.javaClass.name)
        AppPreference(app).storeData("stopShowOnboard", stopShowOnboard)
        @Suppress("UNCHECKED_CAST")
        val splash = Class.forName("com.solrilin.fitbitandroid.ui.splash.SplashActivity") as Class<Activity>
        Robolectric.buildActivity(splash).setup()
        // Longer than the first-init timeout, so the splash goes on even without config or billing.
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(20)
        }
        return shadowOf(app).nextStartedActivity?.component?.className
    }

    @Test
    fun firstRunGoesToLanguageOrOnboarding() {
        val next = routeFromSplash(stopShowOnboard = false)
        assertTrue(
            "started $next",
            next in setOf(
                "com.solrilin.fitbitandroid.ui.choose_language.ChangeLanguageActivity",
                "com.solrilin.fitbitandroid.ui.onboarding.OnboardActivity",
                "com.solrilin.fitbitandroid.ui.onboarding.OnboardV2Activity",
            )
        )
    }

    @Test
    fun returningUserGoesToMain() {
        assertEquals("com.solrilin.fitbitandroid.ui.MainActivity", routeFromSplash(stopShowOnboard = true))
    }
}
