package unnamed

import com.solrilin.fitbitandroid.data.AppPreference

class AlarmSettingsViewModel(
    repository: AlarmRepository,
    val alarmScheduler: AlarmScheduler,
    val workerManager: ErrorMapper,
    val appPreference: AppPreference,
) : StateHolder3() {
    val repository: AlarmSource = repository
    val eventFlow: ColdFlow = FlowBuilders.createShared(0, 0, null, 7)
    val eventChannel = EventChannel(eventFlow)
    val uiState: ValueHolder3 = ValueHolders.create(ReminderState(false, ""))
    val uiStateFlow = FlowSource(uiState)
    
    init {
        // Loading starts at construction, so each instance fetches alarms once up front.
        loadAlarms()
    }
    
    fun loadAlarms() {
        val scope = ViewModelScopes.scopeOf(this)
        // Runs on the background IO dispatcher inside this view model's scope.
        CoroutineUtils2.launchJob(scope, BackgroundDispatchers.io, null, ReminderCoroutine(this, null, 1), 2)
    }
}
