package com.solrilin.fitbitandroid.ui.waterreminder

import android.Manifest
import android.app.AlarmManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import com.solrilin.fitbitandroid.ui.waterreminder.reminder.ReminderActivity
import dagger.hilt.internal.GeneratedComponentManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.work.impl.WorkManagerImpl
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowApplication
import unnamed.AlarmSettingsViewModel
import unnamed.AppComponent
import unnamed.BillingViewModel
import unnamed.ConfigStore
import unnamed.NotificationRepository

/** J9 through the screen: the switch turns the reminder on, and saving an interval schedules its alarms. */
@RunWith(RobolectricTestRunner::class)
class ReminderActivityTest {

    @Test
    fun switchingOnAndSavingAnIntervalSchedulesTheAlarms() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // WorkManager runs work right away only in the app's main process, named as on a device.
        app.applicationInfo.processName = app.packageName
        ShadowApplication.setProcessName(app.packageName)
        // WorkManager's instance outlives the app of an earlier test in this JVM: start afresh
        // (initialize and getInstance would hand on the default one, bound to that earlier app).
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        val component = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        val preference = component.appPreferenceProvider.get()
        val repository = component.createAlarmRepository()
        val workManager = component.workManagerProvider.get()

        val controller = Robolectric.buildActivity(ReminderActivity::class.java).create()
        val activity = controller.get()
        // The view models as ServiceFactory slots 21, 14, 15 and 0 build them.
        activity.provide(AlarmSettingsViewModel(repository, component.alarmSchedulerProvider.get(), workManager, preference))
        activity.provide(BillingViewModel(repository, workManager, component.billingManagerProvider.get()))
        activity.provide(NotificationRepository(repository, workManager))
        activity.provide(ConfigStore(repository, workManager))
        controller.start().resume().visible()
        settle { "No reminder set" in activity.texts() }
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Reminder", "Interval", "Every 120 minutes", "Save")))

        val switch = activity.composeNodes().first { SemanticsProperties.ToggleableState in it.config }
        assertEquals(ToggleableState.Off, switch.config[SemanticsProperties.ToggleableState])
        val alarmManager = shadowOf(app.getSystemService(AlarmManager::class.java))
        // The alarms' steps within a day (gaps of 3 h and more are between days).
        fun stepsMinutes(): List<Long> = alarmManager.scheduledAlarms.map { it.triggerAtMs }.sorted()
            .zipWithNext { a, b -> TimeUnit.MILLISECONDS.toMinutes(b - a) }.filter { it < 180 }
        switch.config[SemanticsActions.OnClick].action!!.invoke()
        // The switch's worker runs off the main thread and lays out the stored interval (30 min).
        settle { preference.isReminderEnabled() && stepsMinutes().isNotEmpty() }
        assertTrue(stepsMinutes().toString(), stepsMinutes().all { it == 30L })

        activity.tap("Every 120 minutes")
        activity.tap("Save")
        settle { stepsMinutes().isNotEmpty() && stepsMinutes().all { it == 120L } }

        assertEquals(120, preference.intervalMinutes)
        assertTrue(stepsMinutes().toString(), stepsMinutes().isNotEmpty() && stepsMinutes().all { it == 120L })
        val stored = runBlocking { repository.getAllAlarmsNonFlow() }
        assertEquals(alarmManager.scheduledAlarms.size, stored.size)
        assertTrue(stored.all { it.alarmType == "interval" })
        assertEquals(ToggleableState.On, activity.composeNodes().first { SemanticsProperties.ToggleableState in it.config }.config[SemanticsProperties.ToggleableState])
    }
}
