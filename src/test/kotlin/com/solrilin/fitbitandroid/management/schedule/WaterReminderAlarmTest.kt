/*
 * Tests the water reminder end to end under Robolectric. setUp builds one in-memory alarm
 * database, a repository over it with the preference store, and a scheduler over that repository,
 * and every check reads those same objects back. The first test stores an 8:00 to 21:00 hourly
 * interval, switches the reminder on, runs the scheduler itself and matches the stored rows
 * against the alarms in AlarmManager's shadow. The second test inserts two due rows and hands each
 * to the receiver with a hand-made pending result. It waits for the receiver to finish before
 * reading notifications, rows and alarms.
 */
package com.solrilin.fitbitandroid.management.schedule

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.data.local.AlarmDatabase
import com.solrilin.fitbitandroid.data.local.entities.ScheduledAlarm
import com.solrilin.fitbitandroid.management.worker.ScheduleAlarmsWorker
import java.time.LocalTime
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowBroadcastPendingResult
import unnamed.AlarmRepository
import unnamed.AlarmScheduler
import unnamed.AlarmSettingsViewModel
import unnamed.IntervalState
import unnamed.NotificationRepository

/**
 * Kept out of src/test/kotlin until AlarmReceiver compiles (AppComponent, MainActivity): move it back then.
 * Passed locally with the receiver's injection and MainActivity scaffolded.
 *
 * J9 and J10: an interval reminder schedules exact alarms; a fired alarm notifies and moves on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WaterReminderAlarmTest {
    private lateinit var app: Application
    private lateinit var preference: AppPreference
    /**
     * The tests pass these same repository and scheduler instances to the view model and the
     * receiver, so their writes are visible to the asserts here.
     */
    private lateinit var repository: AlarmRepository
    private lateinit var scheduler: AlarmScheduler

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        preference = AppPreference(app)
        // allowMainThreadQueries is needed because the tests call the repository from runBlocking
        // on the test's own thread, which Robolectric runs as the main thread, and Room refuses
        // main-thread queries otherwise.
        val database = Room.inMemoryDatabaseBuilder(app, AlarmDatabase::class.java).allowMainThreadQueries().build()
        repository = AlarmRepository(database.alarmDao(), preference)
        scheduler = AlarmScheduler(app, repository)
        // Permits exact alarms, so the scheduler's exact RTC_WAKEUP alarms are accepted rather
        // than refused for want of the exact-alarm permission.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    /**
     * Reflective handle on the shadow's static create method, which takes an Int, a String, a
     * Bundle and a Boolean and yields a BroadcastReceiver.PendingResult; it is invoked with a null
     * target because the method is static.
     */
    private val createPendingResult = ShadowBroadcastPendingResult::class.java.getDeclaredMethod(
        "create", Int::class.java, String::class.java, Bundle::class.java, Boolean::class.java
    ).apply { isAccessible = true }

    /**
     * Read afresh on each call, so it reflects whatever the scheduler or receiver has set since
     * the last look.
     */
    private fun alarms() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms

    @Test
    fun turningTheReminderOnWithAnIntervalStoresItAndSchedulesExactAlarms() = runBlocking {
        // WorkManager's instance outlives the app of an earlier test in this JVM: start afresh.
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(app, Configuration.Builder().build())
        val workManager = WorkManager.getInstance(app)

        NotificationRepository(repository, workManager).apply {
            // Start 8:00, end 21:00, a 60-minute interval; the asserts below check that hour 8 and
            // 60 minutes reached the preferences.
            update(IntervalState(LocalTime.of(8, 0), LocalTime.of(21, 0), 60))
            // Joining the save ensures the interval is stored before the reminder is switched on.
            save().join()
        }
        // toggleReminder returns a job; joining it ensures the enabled flag, the mode and the
        // enqueued work are all in place before the asserts.
        AlarmSettingsViewModel(repository, scheduler, workManager, preference).toggleReminder(true).join()

        assertTrue(preference.isReminderEnabled())
        assertEquals(8, preference.intervalStartHour)
        assertEquals(60, preference.intervalMinutes)
        assertEquals("interval", repository.getAlarmMode().first())
        // The switch enqueued the worker; its work is the scheduler's, run here in place.
        val enqueued = workManager.getWorkInfosByTag(ScheduleAlarmsWorker::class.java.name).get()
        assertTrue(enqueued.isNotEmpty())
        scheduler.scheduleAlarms()
        val stored = repository.getAllAlarmsNonFlow()
        assertTrue(stored.isNotEmpty())
        // One AlarmManager entry per stored row: the scheduler's rows and the shadow's alarms must
        // agree in count.
        assertEquals(stored.size, alarms().size)
        // RTC_WAKEUP with allowWhileIdle means wall-clock alarms that wake the device and may fire
        // while it idles.
        assertTrue(alarms().all { it.getType() == AlarmManager.RTC_WAKEUP && it.allowWhileIdle })
        assertTrue(stored.all { it.alarmType == "interval" })
        assertFalse(preference.nextAlarm.isEmpty())
    }

    @Test
    fun aFiredAlarmPostsTheNotificationAndMovesADayOnOrIsDeleted() = runBlocking {
        // Five minutes ahead with seconds and milliseconds zeroed: a run at 10:02:37.412 gives
        // 10:07:00.000, so the moved-on time is that exact minute plus 86,400,000 ms.
        val at = Calendar.getInstance().apply { add(Calendar.MINUTE, 5); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis
        // Request code 5 is an interval alarm and 6 a one-off; both are due at the same moment.
        repository.insertAlarm(ScheduledAlarm(5, at, null, "interval"))
        repository.insertAlarm(ScheduledAlarm(6, at, null, "once"))
        // The receiver's repository and scheduler are the test's own, so its deletes, updates and
        // new alarms land where the asserts read.
        val receiver = AlarmReceiver().apply {
            injected = true
            repository = this@WaterReminderAlarmTest.repository
            scheduler = this@WaterReminderAlarmTest.scheduler
        }
        for (code in listOf(5, 6)) {
            val type = if (code == 5) "interval" else "once"
            // Each intent carries its row's request code at the end of its data URI, plus the type
            // and text extras; the different URIs keep the two intents from being equal under
            // Intent.filterEquals.
            val intent = Intent(app, AlarmReceiver::class.java).setAction("com.solrilin.fitbitandroid.ALARM_TRIGGER")
                .setData(Uri.parse("app://${app.packageName}/$code"))
                .putExtra("alarm_type", type).putExtra("notification_text", "Time to drink up - record it!")
            // The pending result Android gives a delivered broadcast, for goAsync.
            val pendingResult = createPendingResult.invoke(null, 0, null, null, false) as BroadcastReceiver.PendingResult
            // goAsync hands back the result attached here and takes it off the receiver, so each
            // broadcast gets a fresh one.
            receiver.setPendingResult(pendingResult)
            receiver.onReceive(app, intent)
            // Blocks until the receiver's async work calls finish, for up to 10 seconds before a
            // TimeoutException. This ensures the notification and database changes are done before
            // the next broadcast and the asserts.
            Shadow.extract<ShadowBroadcastPendingResult>(pendingResult).future.get(10, TimeUnit.SECONDS)
        }

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        // One notification for each fired alarm, whether interval or one-off.
        assertEquals(2, notifications.size)
        assertEquals("alarm_notification_channel", notifications[0].channelId)
        val stored = repository.getAllAlarmsNonFlow()
        // The one-off row (6) is gone and only the interval row (5) remains.
        assertEquals(listOf(5), stored.map { it.requestCode })
        // With at = T, the row now holds T + 86,400,000 ms, the same whole minute one day later.
        assertEquals(at + TimeUnit.DAYS.toMillis(1), stored[0].scheduledTimeMillis)
        // single() fails on zero or several alarms, so exactly one alarm is left in AlarmManager,
        // at that new time.
        assertEquals(at + TimeUnit.DAYS.toMillis(1), alarms().single().getTriggerAtMs())
    }
}
