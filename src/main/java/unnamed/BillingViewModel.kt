package unnamed

import com.solrilin.fitbitandroid.management.worker.ScheduleAlarmsWorker

class BillingViewModel(
    repository: AlarmRepository,
    val workerManager: ErrorMapper,
    val billingClientManager: BillingManager,
) : StateHolder3() {
    val repository: AlarmSource = repository
    val uiState: ValueHolder3 = ValueHolders.create(BillingUiState(null))
    val uiStateFlow = FlowSource(uiState)
    val actionChannel = ChannelFactory.create(0, 7, null)
    val actionFlow = ObjectMap2(actionChannel, false)
    val intervalFlow: FlowSource
    
    init {
        // Writes the same empty state the holder was created with.
        uiState.updateState(null, BillingUiState(null))
        // Observes the alarm_settings table, so the interval flow is rebuilt from new query
        // results whenever that table is watched as changed.
        val alarmSettings = QueryFlows.observe(
            (repository.dao as AlarmDaoImpl).database as AppDatabase,
            arrayOf("alarm_settings"),
            AlarmQuery(2)
        )
        // Shared as a state flow in this view model's scope under the key interval.
        intervalFlow = FlowOperators.toStateFlow(
            MappedFlow(alarmSettings, 3),
            ViewModelScopes.scopeOf(this),
            SharingPolicy.create(2),
            "interval"
        )
    }
    
    fun reset() {
        // Retries until the swap succeeds. The new state doesn't depend on current, so a race only
        // costs another attempt.
        do {
            val current = uiState.value
        } while (!uiState.compareAndSet(current, BillingUiState(null)))
    }
    
    fun sendAction(action: BillingAction) {
        CoroutineUtils2.launchJob(
            ViewModelScopes.scopeOf(this), null, null, BillingActionCoroutine(this, action, null, 2), 3
        )
    }
    
    fun updateType(type: AlarmType) {
        do {
            val current = uiState.value
        } while (!uiState.compareAndSet(current, BillingUiState(type)))
    }
    
    companion object {
        @JvmStatic
        fun scheduleAlarmsWorker(viewModel: BillingViewModel) {
            // The worker is enqueued before the action is sent, so the UI action follows
            // scheduling.
            val uploadWork = WorkRequestFactory(ScheduleAlarmsWorker::class.java).build()
            viewModel.workerManager.enqueue(uploadWork)
            viewModel.sendAction(ScheduleAction.instance)
        }
    }
}
