package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.management.EventWaterReminderInterval
import com.solrilin.fitbitandroid.management.EventWaterReminderMode
import com.solrilin.fitbitandroid.management.worker.ScheduleAlarmsWorker
import java.time.LocalTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The interval mode's range and step, as the interval tab edits them. */
data class IntervalState(val startTime: LocalTime, val endTime: LocalTime, val intervalMinutes: Int)

/**
 * The interval tab of the reminder screen (view model slot 15): the range and the step come from
 * the preferences that AlarmScheduler.scheduleIntervals reads, and saving them makes "interval"
 * the stored mode.
 */
class NotificationRepository(
    val alarmSource: AlarmRepository,
    val workManager: WorkManager,
) : ViewModel() {
    val intervalState = MutableStateFlow(readInterval())

    /** CoroutineTask2 case 6: the stored interval settings. */
    fun readInterval(): IntervalState {
        val preference: AppPreference = alarmSource.appPreference
        return IntervalState(
            LocalTime.of(preference.intervalStartHour, preference.intervalStartMinute),
            LocalTime.of(preference.intervalEndHour, preference.intervalEndMinute),
            preference.intervalMinutes,
        )
    }

    fun update(state: IntervalState) {
        intervalState.value = state
    }

    /**
     * Stores the range and step and the "interval" mode; with the reminder on, the worker then
     * schedules the alarms again.
     */
    fun save() = viewModelScope.launch(Dispatchers.IO) {
        val state = intervalState.value
        val preference = alarmSource.appPreference
        preference.intervalStartHour = state.startTime.hour
        preference.intervalStartMinute = state.startTime.minute
        preference.intervalEndHour = state.endTime.hour
        preference.intervalEndMinute = state.endTime.minute
        preference.intervalMinutes = state.intervalMinutes
        ErrorReporter.postEvent(EventWaterReminderInterval(state.intervalMinutes.toString()))
        ErrorReporter.postEvent(EventWaterReminderMode(AlarmType.INTERVAL.mode))
        alarmSource.setAlarmMode(AlarmType.INTERVAL.mode)
        if (preference.isReminderEnabled()) {
            workManager.enqueue(OneTimeWorkRequestBuilder<ScheduleAlarmsWorker>().build())
        }
    }
}
