/*
 * Runs the Health Connect transfer screen. setUp starts a HealthApiServer and stores a token.
 * seedDay puts two hourly samples of steps, distance and heart rate for a day on the server, and
 * transfer opens the screen and picks a range in its date sheet. Written records land in
 * StandInHealthConnectClient, which setUp and tearDown reset so no test sees another's. Tests poll
 * the main looper until records or the stored sync time appear, because the work finishes off the
 * main thread.
 */
package com.solrilin.fitbitandroid.ui.sync

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.health.connect.client.records.DistanceRecord
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.StepsRecord
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.data.remote.entities.FitbitAuthResponse
import com.solrilin.fitbitandroid.ui.sync.views.ChooseDateDialogFragment
import healthstub.HealthApiServer
import healthstub.StandInHealthConnectClient
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.HealthApiConfig

/**
 * J14: the transfer screen reads each chosen day's steps, distance and heart rate from the
 * replacement Health API server and inserts them into Health Connect; without Health Connect it
 * offers the Play Store install.
 */
@RunWith(RobolectricTestRunner::class)
class DataTransferActivityTest {

    private val server = HealthApiServer()
    /**
     * Record times are compared as dates in this zone, the same zone noon() builds the chosen
     * dates in.
     */
    private val zone = ZoneId.systemDefault()

    @Before
    fun setUp() {
        server.start()
        StandInHealthConnectClient.reset()
        AppPreference(RuntimeEnvironment.getApplication()).fitbitToken = FitbitAuthResponse(accessToken = "token", expiresIn = 3300L)
    }

    @After
    fun tearDown() {
        // Cleared here but set per test, so the install test runs with no server address.
        System.clearProperty(HealthApiConfig.BASE_URL_PROPERTY)
        StandInHealthConnectClient.reset()
        server.stop()
    }

    private fun seedDay(day: String, counts: List<Int> = listOf(120, 250)) {
        // Each sample covers one UTC minute starting at the given hour, with zero offsets.
        fun interval(time: String) =
            """"interval": {"startTime": "${day}T$time:00Z", "endTime": "${day}T$time:59Z", "startUtcOffset": "0s", "endUtcOffset": "0s"}"""
        // zip pairs 08:00 and 09:00 with the counts; distance is count × 700 mm and heart rate
        // count / 2, so a default day gives 370 steps, 0.259 km, and 60 and 125 bpm.
        for ((time, count) in listOf("08:00", "09:00").zip(counts)) {
            server.addDataPoint("steps", """{"steps": {${interval(time)}, "count": "$count"}}""")
            server.addDataPoint("distance", """{"distance": {${interval(time)}, "millimeters": "${count * 700}"}}""")
            server.addDataPoint("heart-rate", """{"heartRate": {"sampleTime": {"physicalTime": "${day}T$time:00Z", "utcOffset": "0s"}, "beatsPerMinute": "${count / 2}"}}""")
        }
    }

    /**
     * Midday in the system zone, so the Date handed to the sheet sits well inside the intended
     * local day.
     */
    private fun noon(day: String) = Date.from(LocalDate.parse(day).atTime(12, 0).atZone(zone).toInstant())

    private fun idleUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Opens the transfer screen and picks [from]..[to] in its date sheet, as the user does. */
    private fun transfer(from: String, to: String): DataTransferActivity {
        val activity = Robolectric.buildActivity(DataTransferActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.linearDataTransfer)!!.visibility)

        activity.findViewById<View>(R.id.txtDataTransfer)!!.performClick()
        idleUntil("the date sheet") { activity.supportFragmentManager.findFragmentByTag("ChooseDateDialogFragment") != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("ChooseDateDialogFragment") as ChooseDateDialogFragment
        // Runs the main looper again so the sheet's view and binding exist before its dates and OK
        // button are used.
        shadowOf(Looper.getMainLooper()).idle()
        sheet.startDate = noon(from)
        sheet.endDate = noon(to)
        sheet.chooseDateBinding.okText.performClick()
        return activity
    }

    @Test
    fun aThreeDayRangeInsertsThoseDaysRecords() {
        System.setProperty(HealthApiConfig.BASE_URL_PROPERTY, server.baseUrl)
        // Five days are seeded but only the middle three are asked for, so records from outside
        // the range would show up as extras.
        listOf("2025-03-02", "2025-03-03", "2025-03-04", "2025-03-05", "2025-03-06").forEach(::seedDay)
        val activity = transfer("2025-03-03", "2025-03-05")
        val records = StandInHealthConnectClient.getOrCreate(activity).records
        // Waits for both the nine records (three days × three types) and the hidden progress bar,
        // so the screen has finished updating before the adapter is read.
        idleUntil("nine records") { records.size >= 9 && activity.findViewById<View>(R.id.progressDataTransfer)!!.visibility == View.GONE }
        assertEquals(9, records.size)
        val days = listOf("2025-03-03", "2025-03-04", "2025-03-05").map(LocalDate::parse)
        val steps = records.filterIsInstance<StepsRecord>()
        assertEquals(days, steps.map { it.startTime.atZone(zone).toLocalDate() })
        assertTrue(steps.all { it.count == 370L })
        val distances = records.filterIsInstance<DistanceRecord>()
        assertEquals(days, distances.map { it.startTime.atZone(zone).toLocalDate() })
        assertEquals(0.259, distances[0].distance.inKilometers, 1e-6)
        val hearts = records.filterIsInstance<HeartRateRecord>()
        assertEquals(days, hearts.map { it.startTime.atZone(zone).toLocalDate() })
        // Each day's heart rate becomes one record holding both hourly samples.
        assertEquals(listOf(60L, 125L), hearts[0].samples.map { it.beatsPerMinute })
        assertEquals(3, activity.binding.rvDataTransferSuccess.adapter!!.itemCount)
        assertTrue(AppPreference(activity.application).getLastTimeSyncGGFit() > 0L)
    }

    @Test
    fun aDayOfZeroSamplesIsSkipped() {
        System.setProperty(HealthApiConfig.BASE_URL_PROPERTY, server.baseUrl)
        listOf("2025-03-03", "2025-03-05").forEach { seedDay(it) }
        // Zero counts also give zero distance and heart rate; the test expects that day to add
        // nothing, leaving six records for two days.
        seedDay("2025-03-04", listOf(0, 0))
        val activity = transfer("2025-03-03", "2025-03-05")
        val records = StandInHealthConnectClient.getOrCreate(activity).records
        // Waits on the stored sync time instead of a record count, since the count never gets past
        // six.
        idleUntil("the transfer's end") { AppPreference(activity.application).getLastTimeSyncGGFit() > 0L }
        assertEquals(listOf("2025-03-03", "2025-03-05").map(LocalDate::parse), records.filterIsInstance<StepsRecord>().map { it.startTime.atZone(zone).toLocalDate() })
        assertEquals(6, records.size)
    }

    @Test
    fun withoutHealthConnectTheInstallPathIsTaken() {
        // No replacement server: the real connect-client answers, and Robolectric has no Health Connect.
        val activity = Robolectric.buildActivity(DataTransferActivity::class.java).setup().get()
        // Health Connect is missing, so the install section replaces the transfer section.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.linearDownloadHealthConnect)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.linearDataTransfer)!!.visibility)

        activity.findViewById<View>(R.id.txtDownloadHealthConnect)!!.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The intent targets the Play Store app and names Health Connect's package as the id to
        // show.
        assertEquals("com.android.vending", started.`package`)
        assertEquals("com.google.android.apps.healthdata", started.data!!.getQueryParameter("id"))
    }
}
