package com.solrilin.fitbitandroid.ui.history

import android.view.View
import com.solrilin.fitbitandroid.ui.history.water.views.HistoryWaterFragment
import com.solrilin.fitbitandroid.ui.history.weight.views.HistoryWeightFragment
import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J4 and J6 through the screens (the app from its manifest, the Health API replaced on loopback):
 * the water tab shows the day's hydration logs and its add button writes one; the weight tab logs
 * the ruler's weight.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryScreensTest : HistoryTabTest() {
    @Test
    fun waterTabShowsTheDaysLogsAndAddingAPortionWritesAHydrationLog() {
        val start = LocalDate.now(ZoneOffset.UTC).atStartOfDay().toInstant(ZoneOffset.UTC).plusSeconds(3600)
        server.addDataPoint("hydration-log", """{"hydrationLog": {"interval": {"startTime": "$start", "endTime": "$start"}, "amountConsumed": {"milliliters": 500}}}""")
        val fragment = HistoryWaterFragment()
        show(fragment)
        val binding = fragment.binding!!
        awaitMain { binding.valueText.text.toString() == "500" }

        // Two portions of the default 100 ml, logged by a tap on the add word.
        binding.plusButton.performClick()
        ArrayList<View>().also { binding.root.findViewsWithText(it, "Add", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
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
