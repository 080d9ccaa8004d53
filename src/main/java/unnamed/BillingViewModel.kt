package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.solrilin.fitbitandroid.management.worker.ScheduleAlarmsWorker
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** The two reminder modes, by the mode string stored in alarm_settings. */
enum class AlarmType(val mode: String) { INTERVAL("interval"), CUSTOM("custom") }

/** The mode tab the user picked; null until one is picked, when the stored mode is shown. */
data class BillingUiState(val type: AlarmType?)

/** What the screen does after a save: the alarms were handed to the worker. */
sealed class BillingAction
object ScheduleAction : BillingAction() {
    @JvmField val instance = ScheduleAction
}

class BillingViewModel(
    repository: AlarmRepository,
    val workerManager: WorkManager,
    val billingClientManager: BillingManager,
) : ViewModel() {
    val repository: AlarmRepository = repository
    val uiState = MutableStateFlow(BillingUiState(null))
    val uiStateFlow: StateFlow<BillingUiState> = uiState
    val actionChannel = Channel<BillingAction>(Channel.BUFFERED)
    val actionFlow = actionChannel.receiveAsFlow()
    val intervalFlow: StateFlow<AlarmType>
    
    init {
        // Writes the same empty state the holder was created with.
        uiState.value = BillingUiState(null)
        // Observes the alarm_settings table, so the interval flow is rebuilt from new query
        // results whenever that table is watched as changed.
        val alarmSettings = repository.getAlarmMode()
        // Shared as a state flow in this view model's scope; anything but "custom" is interval.
        intervalFlow = alarmSettings
            .map { if (it == AlarmType.CUSTOM.mode) AlarmType.CUSTOM else AlarmType.INTERVAL }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), AlarmType.INTERVAL)
    }
    
    fun reset() {
        uiState.value = BillingUiState(null)
    }
    
    fun sendAction(action: BillingAction) {
        viewModelScope.launch { actionChannel.send(action) }
    }
    
    fun updateType(type: AlarmType) {
        uiState.value = BillingUiState(type)
    }

    /** Premium users may use custom times; the store opens for the others. */
    fun isPremium(): Boolean = billingClientManager.preferences.isAppPurchased()
    
    companion object {
        @JvmStatic
        fun scheduleAlarmsWorker(viewModel: BillingViewModel) {
            // The worker is enqueued before the action is sent, so the UI action follows
            // scheduling.
            val uploadWork = OneTimeWorkRequestBuilder<ScheduleAlarmsWorker>().build()
            viewModel.workerManager.enqueue(uploadWork)
            viewModel.sendAction(ScheduleAction.instance)
        }
    }
}
