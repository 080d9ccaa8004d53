package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.solrilin.fitbitandroid.management.EventWaterReminderInterval
import com.solrilin.fitbitandroid.management.worker.ScheduleAlarmsWorker
import java.time.LocalTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The day the habit tracker reminds in: from waking up to going to bed. */
data class HabitDayState(val wakeUp: LocalTime = LocalTime.of(7, 0), val bedTime: LocalTime = LocalTime.of(22, 0))

/** The habit tracker's view model, also named HabitViewModel by its callers. */
typealias HabitViewModel = ReminderSettings

/**
 * The habit tracker's view model (view model slot 6): once the goal is set, the tracker turns the
 * water reminder on every 30 minutes over the user's day.
 */
class ReminderSettings(
    val repository: AlarmRepository,
    val workManager: WorkManager,
    val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    val dayState = MutableStateFlow(HabitDayState())

    /**
     * CoroutineTask case 11: the preferences are written before the mode, so they persist even if
     * storing the mode fails; the alarm worker is enqueued only after it.
     */
    fun enableReminder() = viewModelScope.launch(Dispatchers.IO) {
        val day = dayState.value
        val appPreference = repository.appPreference
        appPreference.setReminderEnabled(true)
        appPreference.setIntervalStartHour(day.wakeUp.hour)
        appPreference.setIntervalStartMinute(day.wakeUp.minute)
        appPreference.setIntervalEndHour(day.bedTime.hour)
        appPreference.setIntervalEndMinute(day.bedTime.minute)
        // The interval is fixed at 30. The analytics value and setIntervalMinutes must stay equal.
        ErrorReporter.postEvent(EventWaterReminderInterval("30"))
        appPreference.setIntervalMinutes(30)
        repository.setAlarmMode("interval")
        workManager.enqueue(OneTimeWorkRequestBuilder<ScheduleAlarmsWorker>().build())
    }
}
