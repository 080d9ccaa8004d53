/*
 * A coroutine body that is re-entered through invokeSuspend, with label recording which suspension
 * point it resumes from, and kind, fixed at construction, choosing the work. create copies kind,
 * receiver and enabled into a fresh instance, and invoke calls create and then the first
 * invokeSuspend, so every call starts at label 0. Kind 0 saves a reminder toggle and updates UI
 * state, then schedules or clears alarms and emits an event. Kind 1 waits on remote config and
 * then continues on the main dispatcher. Kind 2 forwards a boolean to a sink, and the remaining
 * kinds run a block on a fixed dispatcher.
 */
package unnamed

import com.solrilin.fitbitandroid.base.BaseActivity
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.management.EventWaterReminderStatus
import com.solrilin.fitbitandroid.management.worker.ScheduleAlarmsWorker
import com.solrilin.fitbitandroid.ui.splash.SplashActivity

// One suspend lambda class shared by several call sites; `kind` selects the body.
class ReminderToggleLambda : SuspendLambda2, Function2<Any?, Any?, Any?> {
    /**
     * This is 0 before the first run, then the number of the suspension the body last returned
     * from. Any value a kind does not expect throws on resume.
     */
    var label: Int = 0
    val kind: Int
    val receiver: Any?
    var enabled: Boolean = false

    /**
     * Used only for kind 2. Here enabled stays false until create fills it from the emitted value.
     */
    constructor(source: ToggleSource?, completion: Continuation2?) : super(2, completion) {
        this.kind = 2
        this.receiver = source
    }

    constructor(receiver: Any?, enabled: Boolean, completion: Continuation2?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.receiver = receiver
        this.enabled = enabled
    }

    /**
     * Only kind 2 reads value, as the Boolean to forward. The other kinds ignore it and copy
     * enabled from this instance, and any kind other than 0 to 2 becomes 3 in the copy.
     */
    override fun create(value: Any?, completion: Continuation2?): Continuation2 {
        return when (kind) {
            0 -> ReminderToggleLambda(receiver as AlarmSettingsViewModel?, enabled, completion, 0)
            1 -> ReminderToggleLambda(receiver as SplashActivity?, enabled, completion, 1)
            2 -> {
                val lambda = ReminderToggleLambda(receiver as ToggleSource?, completion)
                lambda.enabled = value as Boolean
                lambda
            }
            else -> ReminderToggleLambda(
                receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.i?,
                enabled,
                completion,
                3
            )
        }
    }

    /**
     * Kind 2 is invoked with the Boolean as p1; all others with a scope handle that create then
     * ignores.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        2 -> (create(p1 as Boolean, p2 as Continuation2?) as ReminderToggleLambda).invokeSuspend(Unit)
        else -> (create(p1 as CoroutineScopeHandle?, p2 as Continuation2?) as ReminderToggleLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                val enabled = this.enabled
                val viewModel = receiver as AlarmSettingsViewModel
                val flow = viewModel.eventFlow
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = this.label
                // In kind 0, labels 1 and 2 are the two emit suspensions. Resuming from either
                // only checks the result and falls through to loadAlarms.
                if (state != 0) {
                    if (state != 1 && state != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    ((viewModel.reminderRepository as ReminderRepository).preference as AppPreference)
                        .setReminderEnabled(enabled)
                    val stateFlow = viewModel.uiStateFlow
                    // Retries until the compare-and-set succeeds, so a nextAlarm written
                    // concurrently is kept and only the enabled flag changes.
                    do {
                        val current = stateFlow.getValue()
                        val nextAlarm = (current as ReminderUiState).nextAlarm
                    } while (!stateFlow.compareAndSet(current, ReminderUiState(enabled, nextAlarm)))
                    EventWaterReminderStatus(enabled).let { ErrorReporter.report(it) }
                    // Enabling enqueues a one-time ScheduleAlarmsWorker and emits ToggleOn.
                    // Disabling clears the stored next alarm, then launches DisableReminderLambda
                    // on the IO dispatcher in the view model's scope without waiting for it, and
                    // emits ToggleOff.
                    if (enabled) {
                        val request = OneTimeRequestBuilder(ScheduleAlarmsWorker::class.java).build()
                        viewModel.workerManager.enqueue(request)
                        // label is set before emit so that, if emit suspends, the resumed call
                        // skips all the setup above.
                        this.label = 1
                        if (flow.emit(ToggleOn.INSTANCE, this) === suspended) {
                            return suspended
                        }
                    } else {
                        viewModel.appPreference.setNextAlarm("")
                        val scope = CoroutineScopeHolder.scopeFor(viewModel)
                        val defaultDispatcher = DispatcherDefaults.DEFAULT
                        CoroutineBuilders.launch(
                            scope,
                            IoDispatcherHolder.IO,
                            null,
                            DisableReminderLambda(viewModel, null, 0),
                            2
                        )
                        this.label = 2
                        if (flow.emit(ToggleOff.INSTANCE, this) === suspended) {
                            return suspended
                        }
                    }
                }
                // Reached both directly and after resuming from either emit, so alarms reload once
                // per toggle.
                viewModel.loadAlarms()
            }

            1 -> {
                val activity: BaseActivity = receiver as SplashActivity
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = this.label
                // Label 1 resumes after the delay and goes on to the main-dispatcher step. Label 2
                // means that step has finished, and it returns Unit.
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Give the remote config up to three seconds to load
                    if (!activity.appPreference.isRemoteConfigLoaded()) {
                        this.label = 1
                        // This is a fixed wait rather than a poll. The flag is not checked again
                        // afterwards, and when config is already loaded the delay is skipped
                        // entirely.
                        if (Delays.delay(3000L, this) === suspended) {
                            return suspended
                        }
                    }
                }
                val defaultDispatcher = DispatcherDefaults.DEFAULT
                val mainDispatcher = MainDispatcherHolder.MAIN
                // The block receives the activity and the enabled flag captured when this instance
                // was created.
                val block = DispatchedBlock(activity, this.enabled, null, 4)
                this.label = 2
                if (CoroutineBuilders.withContext(mainDispatcher, block, this) === suspended) {
                    return suspended
                }
            }

            2 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val value: Boolean = this.enabled
                    val source = receiver as ToggleSource
                    this.label = 1
                    // Kind 2 suspends at most once, on emitValue, and returns Unit after resuming.
                    if ((source as ToggleSourceImpl).sink.emitValue(this, value) === suspended) {
                        return suspended
                    }
                }
            }

            else -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Mirrors kind 1's main-dispatcher step, but with a fixed dispatcher from the
                    // renderer package and the video-player receiver.
                    val dispatcher = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.n0.a_4
                    val block = DispatchedBlock(
                        receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.i,
                        this.enabled,
                        null,
                        11
                    )
                    this.label = 1
                    if (CoroutineBuilders.withContext(dispatcher, block, this) === suspended) {
                        return suspended
                    }
                }
            }
        }
        // Every kind that finishes without suspending, or resumes at its last label, ends here.
        return Unit
    }
}
