package com.solrilin.fitbitandroid.management.schedule

import android.app.AlarmManager
import android.content.Intent
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import com.solrilin.fitbitandroid.management.worker.ScheduleAlarmsWorker
import com.solrilin.fitbitandroid.ui.waterreminder.settle
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowApplication
import unnamed.AppComponent

/** J11 through the app: after a boot the receiver's worker restores every alarm, only while the reminder is on. */
@RunWith(RobolectricTestRunner::class)
class BootCompletedReceiverTest {
    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponent
    private val alarmManager get() = shadowOf(app.getSystemService(AlarmManager::class.java))

    private fun boot(reminderOn: Boolean) {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // WorkManager runs work right away only in the app's main process, named as on a device.
        app.applicationInfo.processName = app.packageName
        ShadowApplication.setProcessName(app.packageName)
        // A fresh WorkManager: its static instance would still be bound to an earlier test's app.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        component.appPreferenceProvider.get().apply {
            setReminderEnabled(reminderOn)
            intervalStartHour = 8
            intervalEndHour = 21
            intervalMinutes = 60
        }
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
    }

    @Test
    fun bootWithTheReminderOnReschedulesEveryAlarm() {
        boot(reminderOn = true)
        // Compared once the worker has finished: while it runs, alarms and rows are still coming in.
        val workManager = component.workManagerProvider.get()
        settle { workManager.getWorkInfosByTag(ScheduleAlarmsWorker::class.java.name).get().any { it.state == WorkInfo.State.SUCCEEDED } }
        val stored = runBlocking { component.createAlarmRepository().getAllAlarmsNonFlow() }
        assertTrue(stored.isNotEmpty())
        assertEquals(stored.size, alarmManager.scheduledAlarms.size)
    }

    @Test
    fun bootWithTheReminderOffSchedulesNothing() {
        boot(reminderOn = false)
        settle()
        assertTrue(component.workManagerProvider.get().getWorkInfosByTag(ScheduleAlarmsWorker::class.java.name).get().isEmpty())
        assertTrue(alarmManager.scheduledAlarms.isEmpty())
    }
}
