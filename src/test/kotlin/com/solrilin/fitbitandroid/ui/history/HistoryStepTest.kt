package com.solrilin.fitbitandroid.ui.history

import android.os.Looper
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.ui.history.step.DailyStepGoalBottomSheet
import com.solrilin.fitbitandroid.ui.history.step.HistoryStepFragment
import com.solrilin.fitbitandroid.ui.history.step.views.HistoryStepDailyFragment
import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J3 through the screen (the app from its manifest, the Health API replaced on loopback): the
 * step tab's daily view shows the day's steps the server holds, by the hour, and the goal sheet
 * keeps the goal it is given and the day shows it.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryStepTest : HistoryTabTest() {
    @Test
    fun stepTabShowsTheDaysStepsAndTheGoalSheetKeepsTheGoal() {
        val morning = LocalDate.now(ZoneOffset.UTC).atStartOfDay().toInstant(ZoneOffset.UTC).plusSeconds(8 * 3600)
        fun interval(from: Long, to: Long) =
            """"interval": {"startTime": "${morning.plusSeconds(from)}", "endTime": "${morning.plusSeconds(to)}"}"""
        server.addDataPoint("steps", """{"steps": {${interval(0, 600)}, "count": "1200"}}""")
        server.addDataPoint("steps", """{"steps": {${interval(1200, 1800)}, "count": "34"}}""")

        val fragment = HistoryStepFragment()
        val host = show(fragment)

        lateinit var daily: HistoryStepDailyFragment
        awaitMain {
            (fragment.childFragmentManager.findFragmentById(R.id.frameHistoryStep) as? HistoryStepDailyFragment)
                ?.also { daily = it }?.binding?.valueText?.text?.toString() == "1234"
        }
        val binding = daily.binding!!
        assertEquals("of ${AppPreference.DEFAULT_STEP_GOAL}", binding.goalText.text.toString())
        // The 08:00 bar, the day's ninth hour, holds both intervals of that hour; the hours before it are empty.
        val bars = binding.dailyChart.data.getDataSetByIndex(0)
        assertEquals(listOf(0f, 1234f), listOf(bars.getEntryForIndex(7).y, bars.getEntryForIndex(8).y))

        val sheet = DailyStepGoalBottomSheet()
        sheet.show(host.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        sheet.binding!!.stepGoalInput.setText("8000")
        sheet.binding!!.okText.performClick()
        awaitMain { binding.goalText.text.toString() == "of 8000" }
        assertEquals(8000, AppPreference(RuntimeEnvironment.getApplication()).stepGoalCached)
    }
}
