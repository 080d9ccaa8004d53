/*
 * Shows a water-intake reminder notification when a scheduled alarm broadcast arrives, then
 * updates the stored alarms off the main thread. onReceive filters the broadcast, builds the
 * channel and notification, and hands the alarm code to handleAlarmById. handleAlarmById looks the
 * alarm up in the repository and either reschedules it through scheduleNextOccurrence or deletes
 * it. Both paths share the injected repository and scheduler, and goAsync keeps the receiver alive
 * until the database work ends.
 */
package com.solrilin.fitbitandroid.management.schedule

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.data.local.entities.ScheduledAlarm
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.AlarmRepository
import unnamed.AlarmScheduler

@AndroidEntryPoint
class AlarmReceiver : Hilt_AlarmReceiver() {
    private val logTag = "AlarmReceiver"

    @Inject
    lateinit var repository: AlarmRepository

    @Inject
    lateinit var scheduler: AlarmScheduler

    private val channelId = "alarm_notification_channel"
    private val channelName = "Water Intake Reminder"

    override fun onReceive(
        context: Context?,
        intent: Intent?
    ) {
        // The Hilt base class performs field injection in its onReceive, so this call must come
        // first or repository and scheduler are still uninitialized when the coroutine reads them.
        super.onReceive(context, intent)

        val action = intent?.action
        // Any other action, or a missing context or intent, returns before anything is shown or
        // stored.
        if (context == null || intent == null || intent.action != "com.solrilin.fitbitandroid.ALARM_TRIGGER") {
            return
        }
        val alarmType = intent.getStringExtra("alarm_type")
        val originalAlarmId = intent.getIntExtra("original_alarm_id", -1)
        val uri = intent.data
        // The alarm code is the numeric last path segment of the intent's data URI, so a path
        // ending in "42" gives 42. A non-numeric or absent segment gives null, and then no
        // notification is shown and no alarm is updated.
        val code = uri?.lastPathSegment?.toIntOrNull()
        if (code != null && alarmType != null) {
            val title = intent.getStringExtra("notification_title") ?: ""
            val text = intent.getStringExtra("notification_text") ?: "Time to drink up - record it!"
            // Deriving the id from the URI means a repeated trigger of the same alarm replaces its
            // earlier notification. Using the same value as the PendingIntent request code with
            // FLAG_UPDATE_CURRENT reuses one PendingIntent per alarm.
            val notificationId = uri.hashCode()
            // On Android 8 and later the sound, vibration and importance set on this channel
            // govern the notification. Creating a channel that already exists leaves those
            // settings unchanged.
            val channel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Water Intake Reminder."
                val audioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
                setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes)
                enableVibration(true)
                vibrationPattern = longArrayOf(0, 1000, 500, 1000)
                lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
            }

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)

            // Tạo intent khi nhấn vào thông báo
            val notificationIntent = Intent(context, com.solrilin.fitbitandroid.ui.MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                // The alarm URI travels with the launch intent, which also keeps intents for
                // different alarms distinct when PendingIntents are matched.
                data = uri
            }
            val pendingIntent = PendingIntent.getActivity(
                context,
                notificationId,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // Tạo notification
            val notificationBuilder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_water_noti)
                .setContentTitle(title)
                .setContentText(text)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setSound(soundUri, AudioManager.STREAM_NOTIFICATION)
                .setVibrate(longArrayOf(0, 500, 500, 500))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

            // Hiển thị notification nếu có quyền
            val notificationManagerCompat = NotificationManagerCompat.from(context)
            // When the user has turned notifications off, nothing is posted, but the alarm is
            // still rescheduled or removed below.
            if (notificationManagerCompat.areNotificationsEnabled()) {
                notificationManagerCompat.notify(notificationId, notificationBuilder.build())
            }
            // Start coroutine for database operations
            val pendingResult = goAsync()
            // The pending result from goAsync is finished only after handleAlarmById returns, so
            // the system keeps the broadcast alive while the repository work runs on the IO
            // dispatcher.
            val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            scope.launch {
                handleAlarmById(this@AlarmReceiver, code)
                pendingResult.finish()
            }
        }
    }

    /**
     * Moves a repeating alarm to the same clock time on the following day, with seconds cleared.
     * For example, an alarm at 08:00:30 on day D becomes 08:00:00 on D+1, and if that time has
     * already passed, one more day is added, giving D+2. If the result is still not in the future,
     * or the scheduler rejects it, the alarm is deleted instead.
     */
    suspend fun scheduleNextOccurrence(alarm: ScheduledAlarm) {
        val requestCode = alarm.requestCode
        val originalAlarmId = alarm.originalAlarmId
        val currentMillis = alarm.scheduledTimeMillis
        val calendar = Calendar.getInstance().apply {
            timeInMillis = currentMillis
            add(Calendar.DAY_OF_YEAR, 1) // add triggered next day
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        var nextTriggerTimeMillis = calendar.timeInMillis
        if (nextTriggerTimeMillis <= System.currentTimeMillis()) {
            System.currentTimeMillis()
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            nextTriggerTimeMillis = calendar.timeInMillis
        }

        if (nextTriggerTimeMillis != -1L && nextTriggerTimeMillis > System.currentTimeMillis()) {
            Date(nextTriggerTimeMillis).toString()

            val success = scheduler.scheduleAlarm(
                requestCode,
                nextTriggerTimeMillis,
                originalAlarmId,
                alarm.alarmType
            )
            if (success) {
                // The copy keeps the requestCode and type, so the stored record matches the alarm
                // just handed to the scheduler.
                val nextAlarm = alarm.copy(scheduledTimeMillis = nextTriggerTimeMillis)
                repository.insertAlarm(nextAlarm)
            } else {
                repository.deleteAlarm(requestCode)
            }
        } else {
            repository.deleteAlarm(requestCode)
        }
    }

    companion object {
        /**
         * Loads every stored alarm and matches requestCode against alarmId, and a null or unknown
         * id returns without changes. Alarms of type "custom" and "interval" repeat daily via
         * scheduleNextOccurrence, while any other type is treated as one-shot and removed.
         * updateNextAlarm runs last, after the stored list reflects this change.
         */
        suspend fun handleAlarmById(
            alarmReceiver: AlarmReceiver,
            alarmId: Int?
        ) {
            val alarms = alarmReceiver.repository.getAllAlarmsNonFlow()
            val alarm: ScheduledAlarm? = alarms.find { it.requestCode == alarmId }
            if (alarm == null) {
                return
            }
            if (alarm.alarmType == "custom" || alarm.alarmType == "interval") {
                alarmReceiver.scheduleNextOccurrence(alarm)
            } else {
                alarmReceiver.repository.deleteAlarm(alarm.requestCode)
            }
            alarmReceiver.logTag
            alarmReceiver.repository.updateNextAlarm()

        }

        const val defaultCode = 0
    }
}
