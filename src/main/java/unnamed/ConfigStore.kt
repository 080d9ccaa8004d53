package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.solrilin.fitbitandroid.data.local.entities.AlarmTime
import com.solrilin.fitbitandroid.management.EventWaterReminderMode
import com.solrilin.fitbitandroid.management.worker.ScheduleAlarmsWorker
import java.time.LocalTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** One custom reminder time of the custom tab. */
data class TimeSlot(val id: Int, val time: LocalTime, val enabled: Boolean)

/**
 * The custom tab of the reminder screen (view model slot 0): the times kept in
 * custom_alarm_times, and saving them makes "custom" the stored mode.
 */
class ConfigStore(
    val repository: AlarmRepository,
    val workManager: WorkManager,
) : ViewModel() {
    val state: StateFlow<List<TimeSlot>> = repository.getAllAlarmTimes()
        .map { times -> times.map { TimeSlot(it.id, LocalTime.of(it.hour, it.minute), it.isEnabled) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    fun addTime(time: LocalTime) = viewModelScope.launch(Dispatchers.IO) {
        // The same time is kept once.
        if (state.value.none { it.time == time }) {
            repository.insertAlarmTime(AlarmTime(0, time.hour, time.minute, true))
        }
    }

    /** CaseLambda case 1: the slot's switch flips its enabled flag. */
    fun toggle(selected: TimeSlot) = viewModelScope.launch(Dispatchers.IO) {
        repository.insertAlarmTime(AlarmTime(selected.id, selected.time.hour, selected.time.minute, !selected.enabled))
    }

    fun remove(selected: TimeSlot) = viewModelScope.launch(Dispatchers.IO) {
        repository.deleteAlarmTime(selected.id)
    }

    /** Stores the "custom" mode; with the reminder on, the worker then schedules the times. */
    fun save() = viewModelScope.launch(Dispatchers.IO) {
        ErrorReporter.postEvent(EventWaterReminderMode(AlarmType.CUSTOM.mode))
        repository.setAlarmMode(AlarmType.CUSTOM.mode)
        if (repository.appPreference.isReminderEnabled()) {
            workManager.enqueue(OneTimeWorkRequestBuilder<ScheduleAlarmsWorker>().build())
        }
    }
}
