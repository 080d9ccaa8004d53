package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.management.EventWaterReminderStatus
import com.solrilin.fitbitandroid.management.worker.ScheduleAlarmsWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The reminder switch and the next alarm shown under it. */
data class ReminderUiState(val enabled: Boolean, val nextAlarm: String)

/** What the screen reacts to once the switch was turned: on asks for the notification permission. */
sealed class ReminderEvent {
    object ToggleOn : ReminderEvent()
    object ToggleOff : ReminderEvent()
}

class AlarmSettingsViewModel(
    repository: AlarmRepository,
    val alarmScheduler: AlarmScheduler,
    val workerManager: WorkManager,
    val appPreference: AppPreference,
) : ViewModel() {
    val repository: AlarmRepository = repository
    val eventFlow = MutableSharedFlow<ReminderEvent>()
    val events: SharedFlow<ReminderEvent> = eventFlow.asSharedFlow()
    val _uiState = MutableStateFlow(ReminderUiState(false, ""))
    val uiState: StateFlow<ReminderUiState> = _uiState.asStateFlow()
    
    init {
        // Loading starts at construction, so each instance fetches alarms once up front.
        loadAlarms()
    }
    
    fun loadAlarms() {
        // Runs on the background IO dispatcher inside this view model's scope (ReminderCoroutine
        // variant 1): the 500 ms wait comes before the preference and the next alarm are read.
        viewModelScope.launch(Dispatchers.IO) {
            delay(500L)
            _uiState.update { ReminderUiState(repository.appPreference.isReminderEnabled(), appPreference.nextAlarm) }
        }
    }

    /**
     * The switch (ReminderActionHandler case 0 launching ReminderToggleLambda kind 0): stores the
     * flag, then either enqueues the worker that schedules the alarms or clears the next alarm and
     * cancels every scheduled one (ReminderCoroutine variant 0).
     */
    fun toggleReminder(enabled: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        repository.appPreference.setReminderEnabled(enabled)
        // The latest nextAlarm is kept; only the enabled flag is replaced.
        _uiState.update { ReminderUiState(enabled, it.nextAlarm) }
        ErrorReporter.postEvent(EventWaterReminderStatus(enabled))
        if (enabled) {
            val request = OneTimeWorkRequestBuilder<ScheduleAlarmsWorker>().build()
            workerManager.enqueue(request)
            eventFlow.emit(ReminderEvent.ToggleOn)
        } else {
            // Launched without waiting, so ToggleOff may be emitted before the cancel ends.
            appPreference.nextAlarm = ""
            viewModelScope.launch(Dispatchers.IO) { alarmScheduler.cancelScheduledAlarms() }
            eventFlow.emit(ReminderEvent.ToggleOff)
        }
        loadAlarms()
    }
}

