/*
 * Defines two suspend bodies for an AlarmSettingsViewModel owner, chosen by variant. Each runs as
 * a label-based state machine where label 1 is the resume point after its single suspending call.
 * Variant 0 waits on alarmScheduler.cancelScheduledAlarms. Variant 1 waits 500 ms, then replaces
 * _uiState with a ReminderUiState built from the stored reminder flag and the next alarm. invoke
 * always creates a fresh instance through create, so each run starts at label 0.
 */
package unnamed

import com.solrilin.fitbitandroid.data.AppPreference

// Variant 0 cancels the scheduled alarms; variant 1 refreshes the reminder state after a short delay.
class ReminderCoroutine(
    val owner: AlarmSettingsViewModel,
    continuation: CoroutineContinuation?,
    val variant: Int
) : SuspendLambdaBase(2, continuation), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    /**
     * Variant 0 is kept; any other value becomes 1.
     */
    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        return when (variant) {
            0 -> ReminderCoroutine(owner, completion, 0)
            else -> ReminderCoroutine(owner, completion, 1)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScopeHandle
        val completion = p2 as CoroutineContinuation
        return when (variant) {
            0 -> (create(scope, completion) as ReminderCoroutine).invokeSuspend(Unit)
            else -> (create(scope, completion) as ReminderCoroutine).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
        when (variant) {
            0 -> {
                when (label) {
                    0 -> {
                        DateUtils2.throwOnFailure(result)
                        val alarmScheduler = owner.alarmScheduler
                        label = 1
                        // If cancelScheduledAlarms finishes without suspending, execution falls
                        // through to return Unit at once.
                        if (alarmScheduler.cancelScheduledAlarms(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> DateUtils2.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            else -> {
                when (label) {
                    0 -> {
                        DateUtils2.throwOnFailure(result)
                        label = 1
                        if (DelayUtils.delay(500L, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> DateUtils2.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val viewModel = owner
                val uiState = viewModel._uiState
                // Each attempt reads the preference flag and the next alarm again. The current
                // value is only cast, which throws if it is not a ReminderUiState, and then used
                // as the expected value for compareAndSet. The loop retries when another writer
                // changed _uiState in between.
                while (true) {
                    val current = uiState.value
                    current as ReminderUiState
                    val reminderEnabled =
                        ((viewModel.repository as PreferenceRepository).appPreference as AppPreference).isReminderEnabled()
                    val nextAlarm = viewModel.alarmHelper.getNextAlarm()
                    if (uiState.compareAndSet(current, ReminderUiState(reminderEnabled, nextAlarm))) {
                        break
                    }
                }
                return Unit
            }
        }
    }
}
