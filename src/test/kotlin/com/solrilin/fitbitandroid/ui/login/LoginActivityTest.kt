/*
 * Drives LoginActivity's two buttons under Robolectric with the app's base URL aimed at a loopback
 * HealthApiServer and a fresh FitbitClient per test. Signing in must store a token that expires
 * 3300 seconds after the click, pass FitbitHelper's validity check and open MainActivity;
 * refreshFitbitToken then clears the token and revokes the grant. With an expired token already
 * stored, the screen must stay open until its later button is used.
 */
package com.solrilin.fitbitandroid.ui.login

import android.os.Looper
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.data.remote.entities.FitbitAuthResponse
import com.solrilin.fitbitandroid.ui.MainActivity
import healthstub.HealthApiServer
import healthstub.StandInAuthorizationClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.FitbitClient
import unnamed.FitbitHelper
import unnamed.HealthApiConfig

/** Sign-in through the stand-in against the replacement Health API; an expired token is refused. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val server = HealthApiServer()
    private val app = RuntimeEnvironment.getApplication()
    private val preference = AppPreference(app)

    @Before
    fun setUp() {
        server.start()
        System.setProperty(HealthApiConfig.BASE_URL_PROPERTY, server.baseUrl)
        // A new client for each test, built on this test's application, replaces whatever the
        // shared instance held before.
        FitbitClient.instance = FitbitClient(app)
        // Marked migrated, so the first check does not clear a stored token before the test looks
        // at it.
        preference.isGoogleHealthMigrated = true
    }

    @After
    fun tearDown() {
        System.clearProperty(HealthApiConfig.BASE_URL_PROPERTY)
        server.stop()
    }

    private fun start(): LoginActivity {
        val controller = Robolectric.buildActivity(LoginActivity::class.java)
        // The theme goes on before setup because the layout is inflated during onCreate.
        controller.get().setTheme(R.style.AppTheme)
        return controller.setup().get()
    }

    /**
     * Returns the class name of the first activity started within 10 seconds, or null. Unlike an
     * await that throws, it leaves the timeout to the caller's assertion.
     */
    private fun awaitStarted(activity: LoginActivity): String? {
        val until = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it.component?.className }
            Thread.sleep(10)
        }
        return null
    }

    @Test
    fun connectStoresATokenValidFor3300SecondsAndOpensMain() {
        val activity = start()
        // Epoch seconds taken before the click, the lower bound for the stored expiry.
        val before = System.currentTimeMillis() / 1000
        activity.binding.btnLoginFitbit.performClick()

        assertEquals(MainActivity::class.java.name, awaitStarted(activity))
        val token = preference.fitbitToken!!
        assertTrue(StandInAuthorizationClient.isGranted(token.accessToken))
        // expiresIn is an epoch second. If before is 1000, it must lie between 4300 and the time
        // after the start plus 3300.
        assertTrue(token.expiresIn in before + 3300..System.currentTimeMillis() / 1000 + 3300)
        assertTrue(FitbitHelper(preference).isFitbitAuthValid())

        // Settings' disconnect: the token is gone here and at Google Identity.
        runBlocking { FitbitHelper(preference).refreshFitbitToken() }
        // After the refresh call, no token is stored and the grant for the old access token is
        // gone.
        assertNull(preference.fitbitToken)
        assertFalse(StandInAuthorizationClient.isGranted(token.accessToken))
    }

    @Test
    fun anExpiredTokenIsRefusedAndLaterOpensMain() {
        // One second in the past, so the stored token is already expired when the screen starts.
        preference.fitbitToken = FitbitAuthResponse(accessToken = "old", expiresIn = System.currentTimeMillis() / 1000 - 1)
        val activity = start()
        shadowOf(Looper.getMainLooper()).idle()
        // Nothing is started and the screen does not finish: an expired token does not count as
        // signed in.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)

        activity.binding.btnLoginLater.performClick()
        // The later button starts MainActivity at once, with no looper idle needed.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
