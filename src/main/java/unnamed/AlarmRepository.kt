package unnamed

import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.data.local.entities.AlarmModeEntity
import com.solrilin.fitbitandroid.data.local.entities.AlarmTime
import com.solrilin.fitbitandroid.data.local.entities.ScheduledAlarm
import kotlinx.coroutines.flow.Flow
import java.text.DateFormat
import java.util.Date

/**
 * The scheduled reminder alarms kept in alarm_fitbit.db, and the reminder preferences beside them
 * (interval settings, request-code counter, the next alarm shown on the cards).
 */
class AlarmRepository(
    val alarmDao: AlarmDao,
    val appPreference: AppPreference
) {

    /** Stores the alarm, replacing a stored one with the same request code. */
    suspend fun insertAlarm(alarm: ScheduledAlarm) {
        alarmDao.insertScheduledAlarm(alarm)
    }

    suspend fun deleteAlarm(requestCode: Int) {
        alarmDao.deleteScheduledAlarm(requestCode)
    }

    /** Every stored alarm, read once. */
    suspend fun getAllAlarmsNonFlow(): List<ScheduledAlarm> = alarmDao.getAllScheduledAlarms()

    /**
     * Saves the earliest stored alarm as the next-alarm text (short local time, e.g. "8:30 AM"),
     * or empty text when none is stored.
     */
    suspend fun updateNextAlarm() {
        val next = alarmDao.getNextScheduledAlarm()
        appPreference.nextAlarm = if (next == null) {
            ""
        } else {
            DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(next.scheduledTimeMillis))
        }
    }

    /** The stored alarm mode ("custom" or "interval"; null before one is set), as it changes. */
    fun getAlarmMode(): Flow<String?> = alarmDao.getAlarmMode()

    /** Stores the mode that AlarmScheduler.scheduleAlarms reads. */
    suspend fun setAlarmMode(mode: String) {
        alarmDao.insertAlarmMode(AlarmModeEntity(mode = mode))
    }

    fun getAllAlarmTimes(): Flow<List<AlarmTime>> = alarmDao.getAllAlarmTimes()

    suspend fun insertAlarmTime(alarmTime: AlarmTime) {
        alarmDao.insertAlarmTime(alarmTime)
    }

    suspend fun deleteAlarmTime(id: Int) {
        alarmDao.deleteAlarmTime(id)
    }
}
