/*
 * WorkManager coroutine worker that runs the alarm scheduler once and reports success, or failure
 * if scheduling throws.
 */
package com.solrilin.fitbitandroid.management.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import unnamed.AlarmScheduler

class ScheduleAlarmsWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val scheduler: AlarmScheduler
) : CoroutineWorker(
    appContext, workerParams
) {
    private val logTag = "ScheduleAlarmsWorker"
    override suspend fun doWork(): Result {
        // Any exception becomes Result.failure() rather than Result.retry(), so WorkManager does
        // not rerun this work.
        return try {
            scheduler.scheduleAlarms()
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }

}
