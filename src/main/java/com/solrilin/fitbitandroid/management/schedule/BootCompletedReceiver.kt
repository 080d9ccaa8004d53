/*
 * Restores alarm scheduling after the device boots or the app is updated. It enqueues a one-time
 * ScheduleAlarmsWorker through the injected WorkManager, but only when reminders are enabled in
 * AppPreference.
 */
package com.solrilin.fitbitandroid.management.schedule

import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.management.worker.ScheduleAlarmsWorker
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class BootCompletedReceiver : Hilt_BootCompletedReceiver() {

    @Inject
    lateinit var workManager: WorkManager

    @Inject
    lateinit var appPreference: AppPreference


    override fun onReceive(
        context: Context?,
        intent: Intent?
    ) {
        // The Hilt base class injects workManager and appPreference here, so this call must run
        // before either is read.
        super.onReceive(context, intent)

        if (context == null) {
            return
        }

        if (!appPreference.isReminderEnabled()) {
            return
        }

        if (intent?.action == Intent.ACTION_BOOT_COMPLETED || intent?.action == Intent.ACTION_MY_PACKAGE_REPLACED) {
            val schedulerWorkRequest = OneTimeWorkRequestBuilder<ScheduleAlarmsWorker>().build()
            workManager.enqueue(schedulerWorkRequest)
        }
    }
}
