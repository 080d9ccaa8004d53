package com.solrilin.fitbitandroid.ui.history

import android.content.Intent
import android.os.Looper
import android.view.View
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.ui.history.step.DailyStepGoalBottomSheet
import com.solrilin.fitbitandroid.ui.history.step.HistoryStepFragment
import com.solrilin.fitbitandroid.ui.history.step.ShareStepActivity
import com.solrilin.fitbitandroid.ui.history.step.views.HistoryStepDailyFragment
import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J3 through the screen (the app from its manifest, the Health API replaced on loopback): the
 * step tab's daily view shows the day's steps the server holds, by the hour, and the goal sheet
 * keeps the goal it is given and the day shows it. The popup's share opens today's steps against the
 * goal, which its button shares as text through the share sheet.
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
        // Today, the day shown, is the highlighted day word.
        assertEquals(listOf(true, false), listOf(binding.todayText.background != null, binding.yesterdayText.background != null))
        // The 08:00 bar, the day's ninth hour, holds both intervals of that hour; the hours before it are empty.
        val bars = binding.dailyChart.data.getDataSetByIndex(0)
        assertEquals(listOf(0f, 1234f), listOf(bars.getEntryForIndex(7).y, bars.getEntryForIndex(8).y))

        // The goal word of the tab's popup opens the sheet; its OK closes the sheet, not the tab.
        fragment.binding!!.moreButton.performClick()
        fragment.goalPopup!!.contentView.findViewById<View>(R.id.txtPopupStepGoal)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = host.supportFragmentManager.findFragmentByTag(DailyStepGoalBottomSheet::class.simpleName) as DailyStepGoalBottomSheet
        sheet.binding!!.stepGoalInput.setText("8000")
        sheet.binding!!.okText.performClick()
        awaitMain { daily.binding?.goalText?.text?.toString() == "of 8000" }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true, false), listOf(fragment.isAdded, sheet.isAdded))
        assertEquals(8000, AppPreference(RuntimeEnvironment.getApplication()).stepGoalCached)
    }

    @Test
    fun thePopupsShareShowsTodaysStepsAgainstTheGoalAndSharesThem() {
        val morning = LocalDate.now(ZoneOffset.UTC).atStartOfDay().toInstant(ZoneOffset.UTC).plusSeconds(8 * 3600)
        server.addDataPoint("steps", """{"steps": {"interval": {"startTime": "$morning", "endTime": "${morning.plusSeconds(600)}"}, "count": "7300"}}""")
        val fragment = HistoryStepFragment()
        val host = show(fragment)
        fragment.binding!!.moreButton.performClick()
        fragment.goalPopup!!.contentView.findViewById<View>(R.id.txtPopupShare)!!.performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(ShareStepActivity::class.java.name, intent.component?.className)

        val share = Robolectric.buildActivity(ShareStepActivity::class.java, intent).setup().get()
        awaitMain { share.binding.stepsText.text.toString() == "7300 steps of 10000" }
        share.binding.shareButton.performClick()
        val chooser = shadowOf(share).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(listOf(Intent.ACTION_SEND, "text/plain", "7300 steps of 10000"), listOf(send.action, send.type, send.getStringExtra(Intent.EXTRA_TEXT)))
    }
}
