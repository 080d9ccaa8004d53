package com.solrilin.fitbitandroid.ui.history

import android.widget.TextView
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.ui.history.heartrate.views.HistoryHeartRateFragment
import com.solrilin.fitbitandroid.ui.history.sleep.HistorySleepFragment
import com.solrilin.fitbitandroid.ui.history.sleep.SleepGoalBottomSheet
import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J5 and J7 through the screens (the app from its manifest, the Health API replaced on loopback):
 * the sleep tab shows the night the server holds and keeps a new sleep goal; the heart-rate tab
 * shows the day's samples and marks the resting rate's zone.
 */
@RunWith(RobolectricTestRunner::class)
class HistorySleepHeartRateTest : HistoryTabTest() {
    private val today = LocalDate.now(ZoneOffset.UTC)
    private val preference by lazy { AppPreference(RuntimeEnvironment.getApplication()) }

    /** [hour]:[minute] today, UTC, as the API writes times. */
    private fun at(hour: Int, minute: Int = 0, second: Int = 0) =
        today.atTime(hour, minute, second).toInstant(ZoneOffset.UTC).toString()

    @Test
    fun sleepTabShowsTheNightsStagesAndKeepsANewGoal() {
        val stages = listOf("DEEP" to (0 to 90), "LIGHT" to (90 to 330), "REM" to (330 to 420), "AWAKE" to (420 to 480))
            .joinToString(",") { (type, span) ->
                """{"type": "$type", "startTime": "${at(span.first / 60, span.first % 60)}", "endTime": "${at(span.second / 60, span.second % 60)}"}"""
            }
        server.addDataPoint("sleep", """{"sleep": {"interval": {"startTime": "${at(0)}", "endTime": "${at(8)}"},
            "summary": {"minutesAsleep": "420", "minutesAwake": "60"}, "stages": [$stages]}}""")
        val fragment = HistorySleepFragment()
        val host = show(fragment)
        val binding = fragment.binding!!
        awaitMain { binding.averageText.text.toString() == "7h 0m" }
        assertEquals("Deep 90m · Light 240m · REM 90m · Awake 60m", binding.minText.text.toString())
        assertEquals("8h 0m", binding.maxText.text.toString())

        // The goal text opens the popup, whose goal row opens the sheet.
        binding.maxText.performClick()
        fragment.goalPopup!!.contentView.findViewById<TextView>(R.id.txtPopupSleepGoal)!!.performClick()
        awaitMain { host.supportFragmentManager.findFragmentByTag("SleepGoalBottomSheet") != null }
        val sheet = host.supportFragmentManager.findFragmentByTag("SleepGoalBottomSheet") as SleepGoalBottomSheet
        awaitMain { sheet.binding != null }
        sheet.binding!!.layoutNumberPicker.sleepGoalHourPicker.value = 7
        sheet.binding!!.layoutNumberPicker.sleepGoalMinutePicker.value = 30
        sheet.binding!!.okText.performClick()
        awaitMain { binding.maxText.text.toString() == "7h 30m" }
        assertEquals(450, preference.sleepGoalMinutesCached)
    }

    @Test
    fun heartRateTabShowsTheDaysRatesAndTheRestingZone() {
        for ((time, bpm) in listOf(at(1, 0, 10) to 70, at(1, 0, 40) to 72, at(2) to 80)) {
            server.addDataPoint("heart-rate", """{"heartRate": {"sampleTime": {"physicalTime": "$time", "utcOffset": "0s"}, "beatsPerMinute": "$bpm"}}""")
        }
        server.addDataPoint("daily-resting-heart-rate",
            """{"dailyRestingHeartRate": {"date": {"year": ${today.year}, "month": ${today.monthValue}, "day": ${today.dayOfMonth}}, "beatsPerMinute": "62"}}""")
        server.setProfile("""{"age": 30}""")
        preference.gender = "MALE"
        val fragment = HistoryHeartRateFragment()
        show(fragment)
        val binding = fragment.binding!!
        // Per minute: 01:00 averages 70 and 72 to 71, 02:00 is 80.
        awaitMain { binding.yesterdayText.text.toString() == "80 bpm" }
        assertEquals("71", binding.minText.text.toString())
        assertEquals("80", binding.maxText.text.toString())
        assertEquals("75", binding.averageText.text.toString())
        // 62 bpm at 30 for a man: the third zone, 61..68, one seventh in.
        awaitMain { binding.restingZone.itemResting == 2 }
        assertEquals(100f / 7, binding.restingZone.percentResting, 0.01f)
    }
}
