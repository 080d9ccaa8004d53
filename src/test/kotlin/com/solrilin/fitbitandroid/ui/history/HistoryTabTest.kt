/*
 * Before each history tab test, this starts a loopback HealthApiServer, passes its base URL to the
 * app through a system property, stores a signed-in token and sets the default zone to UTC; after
 * each test it undoes all three. Subclasses call show to put one fragment into a fresh Host, then
 * awaitMain to run the main looper until a condition on the screen or the server holds.
 */
package com.solrilin.fitbitandroid.ui.history

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.data.remote.entities.FitbitAuthResponse
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import healthstub.HealthApiServer
import java.util.TimeZone
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.HealthApiConfig

/**
 * What the history tab tests share: the replacement Health API on loopback with a signed-in user,
 * days in UTC, and a Hilt host activity that shows one tab's fragment.
 */
abstract class HistoryTabTest {

    /** A Hilt host whose activity-scoped view models come from Hilt too, as HistoryActivity's do. */
    class Host : AppCompatActivity(), GeneratedComponentManager<Any> {
        private val manager by lazy { ActivityComponentManager(this) }
        override fun generatedComponent(): Any = manager.generatedComponent()
        /**
         * Wraps the activity's default factory in Hilt's activity factory, so view models asked of
         * this activity are built through Hilt.
         */
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
    }

    protected val server = HealthApiServer()
    /**
     * Read when the test object is built, before startServer switches to UTC, so stopServer can
     * restore it.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun startServer() {
        // UTC by default, so the app's local day is the same UTC day the tests build their data
        // points on.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        server.start()
        System.setProperty(HealthApiConfig.BASE_URL_PROPERTY, server.baseUrl)
        AppPreference(RuntimeEnvironment.getApplication()).fitbitToken = FitbitAuthResponse(accessToken = "token", expiresIn = 3300L)
    }

    @After
    fun stopServer() {
        System.clearProperty(HealthApiConfig.BASE_URL_PROPERTY)
        server.stop()
        TimeZone.setDefault(zone)
    }

    /**
     * AppTheme is set before setup because the views are inflated during onCreate. commitNow adds
     * the fragment at once, so its binding exists when show returns.
     */
    protected fun show(fragment: Fragment): Host {
        val controller = Robolectric.buildActivity(Host::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val host = controller.setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return host
    }

    /**
     * Polls done, idling the main looper and sleeping 10 ms between checks. It fails with "timed
     * out" after 10 seconds, and the sleep gives the server thread time to answer.
     */
    protected fun awaitMain(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
