/*
 * Schedules reminder broadcasts with AlarmManager and records each one that was scheduled
 * successfully as a ScheduledAlarm row through the repository, so a later rebuild can find it and
 * cancel it. scheduleAlarms is the entry point. It first cancels every stored alarm and clears the
 * table. It then reads the alarm mode and schedules either one alarm per enabled custom time or a
 * run of alarms spaced through a daily interval window, and finally asks the repository to refresh
 * the next-alarm info. Scheduling and cancelling build the broadcast Intent the same way
 * (receiver, action, type extra, optional original id, and a data URI ending in the request code),
 * so cancelling only works while the two stay in step.
 */
package unnamed

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import com.solrilin.fitbitandroid.data.local.entities.AlarmTime
import com.solrilin.fitbitandroid.data.local.entities.ScheduledAlarm
import com.solrilin.fitbitandroid.management.schedule.AlarmReceiver

import kotlinx.coroutines.flow.first

import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar

/**
 * Keeps the Context and repository for its whole lifetime; the repository supplies the DAO, the
 * app preferences and the insert and update calls used below.
 */
class AlarmScheduler(
    val context: Context,
    val repository: AlarmRepository
) {
    /**
     * Looked up once at construction; the cast throws if the Context does not return an
     * AlarmManager for this service name.
     */
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val TAG = "AlarmScheduler"

    // Danh sách các nội dung thông báo
    val notificationMessages = listOf(
        "Time to drink up - record it!",
        "Stay hydrated! Log your water now!",
        "Water time! Tap to log your intake",
        "Record your first drink today"
    )

    // Cancel all scheduled alarms
    suspend fun cancelScheduledAlarms() {
        // Load the stored scheduled alarms
        val scheduledAlarms = repository.alarmDao.getAllScheduledAlarms()
        // For each stored row the intent is rebuilt to match the one scheduleAlarm created;
        // PendingIntent matching compares action, data and component but ignores extras, so the
        // data URI carrying the request code is what picks out the right alarm.
        for (alarm in scheduledAlarms) {
            // Tạo PendingIntent tương ứng với alarm cần hủy
            val intent = Intent(context, AlarmReceiver::class.java).apply {
                action = "com.solrilin.fitbitandroid.ALARM_TRIGGER"
                putExtra("alarm_type", alarm.alarmType)
                alarm.originalAlarmId?.let {
                    putExtra("original_alarm_id", it)
                }
                data = Uri.parse("app://${context.packageName}/${alarm.requestCode}")
            }

            // Sử dụng FLAG_IMMUTABLE | FLAG_NO_CREATE để chỉ lấy PendingIntent đang tồn tại (nếu có)
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                alarm.requestCode,
                intent,
                PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
            )

            // FLAG_NO_CREATE makes getBroadcast return null when no matching PendingIntent exists,
            // and such rows are skipped rather than cancelled.
            pendingIntent?.let {
                alarmManager.cancel(it)
            }
        }
        // Rows are deleted after the loop even when they had no live PendingIntent, so the table
        // is empty before any rescheduling begins.
        repository.alarmDao.deleteAllScheduledAlarms()
    }

    /**
     * Order matters: cancelling first clears the old system alarms and the old rows, so running
     * this again leaves no duplicates, and updateNextAlarm runs last so it sees only the rows
     * inserted by the branch that was taken.
     */
    suspend fun scheduleAlarms() {
        cancelScheduledAlarms()
        // first() takes the current value of the mode flow and stops collecting; any value other
        // than "custom" falls through to interval scheduling.
        val alarmType = repository.alarmDao.getAlarmMode().first()
        
        if (alarmType == "custom") {
            scheduleCustomAlarms()
        } else {
            scheduleIntervals()
        }
        
        // Update next alarm info after all alarms are rescheduled
        repository.updateNextAlarm()
    }

    /**
     * Lập lịch từ danh sách các giờ custom (HH:MM).
     */
    suspend fun scheduleCustomAlarms() {
        // Each enabled AlarmTime yields at most one alarm: its next occurrence within the coming
        // 24 hours.
        val allAlarms = repository.alarmDao.getEnabledAlarmTimes()
        val calendarList = mutableListOf<Triple<Long, Int, String>>()
        val now = LocalDateTime.now()

        for (alarmTime in allAlarms) {
            val scheduledDateTime = now
                .withHour(alarmTime.hour)
                .withMinute(alarmTime.minute)
                .withSecond(0)
                .withNano(0)

            // Seconds and nanos are zeroed, so an entry for the current minute counts as before
            // now and moves to tomorrow unless now falls exactly on the minute. For example, at
            // 14:30:20 an entry for 09:00 or 14:30 becomes tomorrow, while 18:00 stays today.
            val adjustedDateTime = if (scheduledDateTime.isBefore(now)) {
                scheduledDateTime.plusDays(1)
            } else {
                scheduledDateTime
            }

            // Converted with the system default zone, so the stored millis follow the device's
            // current time zone.
            val millis = adjustedDateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
            
            // Only keep future alarms
            if (millis > System.currentTimeMillis()) {
                calendarList.add(Triple(millis, alarmTime.id, "custom"))
            }
        }

        for ((millis, originalId, alarmType) in calendarList) {
            if (millis < System.currentTimeMillis()) continue
            
            // The AlarmTime id serves as both the request code and the original id, so
            // rescheduling the same entry replaces its PendingIntent instead of adding another
            // one.
            if (scheduleAlarm(originalId, millis, originalId, alarmType)) {
                // Chỉ lưu vào CSDL nếu lập lịch báo thức THÀNH CÔNG
                repository.insertAlarm(
                    ScheduledAlarm(
                        requestCode = originalId,
                        scheduledTimeMillis = millis,
                        originalAlarmId = originalId,
                        alarmType = alarmType
                    )
                )
            }
        }
    }

    /**
     * Lập lịch các báo thức trong một khoảng thời gian nhất định.
     * Ví dụ: từ 8:00 đến 12:00, nhắc 5 phút một lần.
     */
    suspend fun scheduleIntervals() {
        // Đọc cài đặt một lần
        val settings = repository.appPreference
        // The window bounds and the step are read once as plain values; the end hour and minute
        // are applied later to whichever day each range starts on.
        val intervalStartHour = settings.intervalStartHour
        val intervalStartMinute = settings.intervalStartMinute
        val intervalEndHour = settings.intervalEndHour
        val intervalEndMinute = settings.intervalEndMinute
        val intervalMinutes = settings.intervalMinutes
        
        // --- Bắt đầu logic tính toán ---

        val originalIntervalRangeStartDate = LocalDateTime.now()
            .withHour(intervalStartHour)
            .withMinute(intervalStartMinute)
            .withSecond(0)
            .withNano(0)

        val currentTime = LocalDateTime.now()
        val potentialStartTime = currentTime
            .withHour(intervalStartHour)
            .withMinute(intervalStartMinute)
            .withSecond(0)
            .withNano(0)

        val scheduleImmediately: Boolean
        val actualStartTimeForTodayInterval: LocalDateTime

        // If today's start has already passed, today's window begins now and tomorrow's full
        // window is also scheduled; otherwise only today's window is scheduled, from its
        // configured start. Example: with 08:00 to 12:00 every 30 minutes, at 10:10 today gives
        // 10:10, 10:40, 11:10 and 11:40 (carrying now's seconds), and tomorrow gives 08:00 through
        // 12:00. At 07:00 only today's 08:00 to 12:00 run is scheduled.
        if (potentialStartTime.isBefore(currentTime)) {
            scheduleImmediately = true
            actualStartTimeForTodayInterval = currentTime
        } else {
            scheduleImmediately = false
            actualStartTimeForTodayInterval = potentialStartTime
        }

        val currentRangeStartMillis = actualStartTimeForTodayInterval.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        
        if (currentRangeStartMillis != -1L) { 
            scheduleIntervalAlarms(currentRangeStartMillis, intervalEndHour, intervalEndMinute, intervalMinutes)
        } else {
            Log.w(TAG, "Could not calculate next interval range start time for scheduling.")
        }

        if (scheduleImmediately) {
            // Built from the start time computed earlier, not from now, so tomorrow's window
            // begins exactly on the configured hour and minute.
            val nextDayRangeStartDate = originalIntervalRangeStartDate.plusDays(1)
            val nextDayRangeStartMillis = nextDayRangeStartDate.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
            scheduleIntervalAlarms(nextDayRangeStartMillis, intervalEndHour, intervalEndMinute, intervalMinutes)
        }
    }

    /**
     * Hàm tiện ích để lập lịch tất cả các báo thức trong một khoảng thời gian.
     */
    suspend fun scheduleIntervalAlarms(rangeStartMillis: Long, endHour: Int, endMinute: Int, intervalMinutes: Int) {
        // A zero or negative step falls back to 30 minutes, which also ensures the loop below
        // advances.
        val safeIntervalMinutes = if (intervalMinutes <= 0) 30 else intervalMinutes
        
        val alarmTimesMillis = mutableListOf<Long>()
        if (safeIntervalMinutes > 0) {
            val rangeStartCal = Calendar.getInstance().apply {
                timeInMillis = rangeStartMillis
            }
            // The end is set on a clone of the start, so it falls on the same calendar day as
            // rangeStartMillis and covers the whole end minute up to 59.999 seconds; if that end
            // is earlier than the start, no times are produced.
            val rangeEndCal = rangeStartCal.clone() as Calendar
            rangeEndCal.set(Calendar.HOUR_OF_DAY, endHour)
            rangeEndCal.set(Calendar.MINUTE, endMinute)
            rangeEndCal.set(Calendar.SECOND, 59)
            rangeEndCal.set(Calendar.MILLISECOND, 999)

            val currentAlarmCal = rangeStartCal.clone() as Calendar
            // Times are generated inclusively from the start in whole steps: a start of 08:00, an
            // end of 09:00 and a step of 20 give 08:00, 08:20, 08:40 and 09:00.
            while (currentAlarmCal.timeInMillis <= rangeEndCal.timeInMillis) {
                alarmTimesMillis.add(currentAlarmCal.timeInMillis)
                currentAlarmCal.add(Calendar.MINUTE, safeIntervalMinutes)
            }
        }

        for (alarmTimeMillis in alarmTimesMillis) {
            // Past times are skipped before the counter is bumped, so they use up no request code.
            if (alarmTimeMillis < System.currentTimeMillis()) continue

            val settings = repository.appPreference
            // The counter stored in preferences is incremented before each attempt, so every
            // interval alarm gets a new request code across runs, and codes spent on failed
            // attempts are not given out again.
            settings.intervalRequestCode = settings.intervalRequestCode + 1
            
            val newSequentialId = settings.intervalRequestCode
            if (scheduleAlarm(newSequentialId, alarmTimeMillis, null, "interval")) {
                val scheduledAlarm = ScheduledAlarm(
                    requestCode = newSequentialId,
                    scheduledTimeMillis = alarmTimeMillis,
                    originalAlarmId = null,
                    alarmType = "interval"
                )
                
                repository.insertAlarm(scheduledAlarm)
            }
        }
    }

    /**
     * Returns true only when AlarmManager accepted the alarm, and callers store a row only in that
     * case; each alarm gets a randomly picked message and an empty title extra.
     */
    fun scheduleAlarm(requestCode: Int, triggerTimeMillis: Long, originalAlarmId: Int?, alarmType: String): Boolean {
        val intent = Intent(context, AlarmReceiver::class.java).apply {
            action = "com.solrilin.fitbitandroid.ALARM_TRIGGER"
            putExtra("alarm_type", alarmType)
            putExtra("notification_title", "")
            putExtra("notification_text", notificationMessages.random())
            originalAlarmId?.let {
                putExtra("original_alarm_id", it)
            }
            data = Uri.parse("app://${context.packageName}/$requestCode") // Rất quan trọng cho tính duy nhất
        }
        
        // FLAG_UPDATE_CURRENT replaces the extras on an existing matching PendingIntent, so a
        // reused request code carries the new message; FLAG_IMMUTABLE satisfies the mutability
        // flag that recent Android versions demand.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            requestCode, // requestCode phải là duy nhất cho PendingIntent này
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // setExactAndAllowWhileIdle can throw SecurityException when exact alarms are not allowed
        // for the app; that exception and any other are turned into false, so no row is stored.
        try {
            // Sử dụng setExactAndAllowWhileIdle để đảm bảo độ chính xác và hoạt động trong Doze mode
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP, // Đánh thức thiết bị nếu cần
                triggerTimeMillis,
                pendingIntent
            )
            return true
        } catch (e: SecurityException) {
            return false
        } catch (e: Exception) {
            return false
        }
    }
}
