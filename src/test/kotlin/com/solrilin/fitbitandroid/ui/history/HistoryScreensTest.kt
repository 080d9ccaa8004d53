package com.solrilin.fitbitandroid.ui.history

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.data.remote.entities.FitbitAuthResponse
import com.solrilin.fitbitandroid.ui.history.water.views.HistoryWaterFragment
import com.solrilin.fitbitandroid.ui.history.weight.views.HistoryWeightFragment
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import healthstub.HealthApiServer
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.HealthApiConfig

/**
 * J4 and J6 through the screens (the app from its manifest, the Health API replaced on loopback):
 * the water tab shows the day's hydration logs and its add button writes one; the weight tab logs
 * the ruler's weight.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryScreensTest {

    /** A Hilt host for the history fragments while HistoryActivity waits on its pager. */
    class Host : AppCompatActivity(), GeneratedComponentManager<Any> {
        private val manager by lazy { ActivityComponentManager(this) }
        override fun generatedComponent(): Any = manager.generatedComponent()
    }

    private val server = HealthApiServer()
    private val zone = TimeZone.getDefault()

    @Before
    fun setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        server.start()
        System.setProperty(HealthApiConfig.BASE_URL_PROPERTY, server.baseUrl)
        AppPreference(RuntimeEnvironment.getApplication()).fitbitToken = FitbitAuthResponse(accessToken = "token", expiresIn = 3300L)
    }

    @After
    fun tearDown() {
        System.clearProperty(HealthApiConfig.BASE_URL_PROPERTY)
        server.stop()
        TimeZone.setDefault(zone)
    }

    private fun show(fragment: Fragment): Host {
        val controller = Robolectric.buildActivity(Host::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val host = controller.setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return host
    }

    private fun awaitMain(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun waterTabShowsTheDaysLogsAndAddingAPortionWritesAHydrationLog() {
        val start = LocalDate.now(ZoneOffset.UTC).atStartOfDay().toInstant(ZoneOffset.UTC).plusSeconds(3600)
        server.addDataPoint("hydration-log", """{"hydrationLog": {"interval": {"startTime": "$start", "endTime": "$start"}, "amountConsumed": {"milliliters": 500}}}""")
        val fragment = HistoryWaterFragment()
        show(fragment)
        val binding = fragment.binding!!
        awaitMain { binding.valueText.text.toString() == "500" }

        // Two portions of the default 100 ml.
        binding.plusButton.performClick()
        binding.addLogText.performClick()
        awaitMain { binding.valueText.text.toString() == "700" }
        assertEquals(2, server.dataPoints("hydration-log").size)
    }

    @Test
    fun weightTabLogsTheRulersWeight() {
        val fragment = HistoryWeightFragment()
        show(fragment)
        val binding = fragment.binding!!
        binding.rulerHistoryWeight.currentValue = 71.5f
        binding.txtHistoryWeightUpdate.performClick()
        awaitMain { server.dataPoints("weight").size == 1 && fragment.viewModel.dayWeight.value == 71.5f }
        awaitMain { binding.txtHistoryWeightVal.text.toString() == String.format("%.1f", 71.5f) }
    }
}
