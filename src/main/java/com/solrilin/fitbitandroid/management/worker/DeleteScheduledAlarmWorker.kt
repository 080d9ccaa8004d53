/*
 * WorkManager coroutine worker that deletes one alarm through the repository, identified by the
 * integer requestCode in its input data.
 */
package com.solrilin.fitbitandroid.management.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import unnamed.AlarmRepository

class DeleteScheduledAlarmWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val repository: AlarmRepository
) : CoroutineWorker(
    appContext, workerParams
) {
    private val logTag = "DeleteAlarmWorker"
    override suspend fun doWork(): Result {
        val requestCode = inputData.getInt("requestCode", -1)
        // The default -1 is returned when the key is absent, so a missing code fails the work
        // without calling the repository.
        if (requestCode == -1) {
            return Result.failure()
        }
        return try {
            repository.deleteAlarm(requestCode)
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
