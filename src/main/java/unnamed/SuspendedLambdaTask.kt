/*
 * Runs about thirty different suspend blocks from one class, with the integer id choosing which
 * block a given instance executes. Each block is a resumable state machine: label records which
 * suspension point to continue from, and state carries whatever value must survive that
 * suspension. A caller reaches a block through invoke, which calls create to build a fresh
 * instance with the same id and captured objects, then runs invokeSuspend(Unit). When a callee
 * returns COROUTINE_SUSPENDED, the branch returns it too, and later calls to invokeSuspend with
 * the resumed result continue at the stored label. The blocks include a billing reconnect
 * back-off, parallel Fitbit step and water fetches published to view models, per-frame popup
 * repositioning, image request execution, cursor blinking and a timed carousel.
 */
package unnamed

import android.app.Activity
import android.graphics.drawable.Drawable
import co.solvaza.library.objects.BillingStatus
import co.solvaza.library.objects.ERROR_BILLING
import co.solvaza.library.objects.ERROR_FIREBASE
import co.solvaza.library.objects.ERROR_NETWORK
import co.solvaza.library.objects.LoadDataResult
import co.solvaza.library.objects.RemoteConfigStatus
import co.solvaza.library.views.BaseApplication
import com.solrilin.fitbitandroid.data.remote.entities.FitbitDateActivityResponse
import com.solrilin.fitbitandroid.data.remote.entities.FitbitStepSeriesIntradayResponse
import com.solrilin.fitbitandroid.data.remote.entities.FitbitWaterGoalResponse
import com.solrilin.fitbitandroid.data.remote.entities.FitbitWaterLogResponse
import com.solrilin.fitbitandroid.ui.sync.DataTransferActivity
import java.io.IOException
import java.util.Objects

/**
 * Coroutine body shared by several suspend lambdas; [id] selects which one runs,
 * [state] keeps the value held across a suspension point.
 */
class SuspendedLambdaTask : SuspendLambdaBase, Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the running block. It is 0 before the first step, and a branch sets it just
     * before each call that may suspend, so the next invokeSuspend skips the work already done.
     * Most branches use only 0 and 1, while ids 4, 28 and 29 use 2 and id 19 uses up to 3. Any
     * value a branch does not expect ends in IllegalStateException.
     */
    var label: Int = 0
    /**
     * Fixed when the instance is built and used as the switch key in create, invoke and
     * invokeSuspend. Ids 0 to 28 are matched explicitly, and every other value falls into the else
     * branches, which run the water-loading block; create gives that block id 29.
     */
    val id: Int
    /**
     * Holds different things depending on id and progress. It may be an object passed to a
     * two-value constructor, the receiver value that create stores for single-object ids, or a
     * value saved across a suspension. loadSteps, for example, replaces the scope with the steps
     * deferred and then with the activity response. Its cast is therefore only valid for the
     * branch and label that wrote it.
     */
    var state: Any? = null
    /**
     * Second captured object. It is never reassigned after construction, and each branch casts it
     * to the type that its create case passed in.
     */
    val captured: Any?

    constructor(manager: BillingClientManager, retry: Function0<*>, completion: CoroutineContinuation) : super(2, completion) {
        id = 9
        state = manager
        captured = retry
    }

    /**
     * Used for ids that capture a single object. state stays null here, and create fills it with
     * the receiver value before the block runs.
     */
    constructor(captured: Any?, completion: CoroutineContinuation, id: Int) : super(2, completion) {
        this.id = id
        this.captured = captured
    }

    /**
     * Used for ids that capture two objects. Because both are fixed here, create ignores its value
     * argument for these ids.
     */
    constructor(state: Any?, captured: Any?, completion: CoroutineContinuation, id: Int) : super(2, completion) {
        this.id = id
        this.state = state
        this.captured = captured
    }

    /**
     * Builds the id 22 block. The wrapped block must also be a SuspendLambdaBase, otherwise the
     * cast throws ClassCastException before anything runs.
     */
    constructor(block: Function2<*, *, *>, pending: PendingValue, completion: CoroutineContinuation) : super(2, completion) {
        id = 22
        state = block as SuspendLambdaBase
        captured = pending
    }

    /**
     * Body of id 28. It launches two fetches on the io dispatcher inside the scope held in state:
     * StepsFetchTask variant 0 reads the daily activity and variant 1 reads the intraday step
     * series, both for "today" or for the yesterday date string. It awaits the activity first at
     * label 1 and the steps at label 2. It then builds a summary and hourly bars, publishes a
     * SUCCESS StepsUiState and completes with Unit.
     */
    private fun loadSteps(result: Any?): Any? {
        val viewModel = captured as StepsViewModel
        val selectedDay = viewModel.selectedDay
        val dispatchers = viewModel.dispatchers
        val suspended = SuspendState.COROUTINE_SUSPENDED
        val label = this.label
        var activity: FitbitDateActivityResponse? = null
        var outcome: Any? = result
        // The single-pass do/while gives the label-2 resume a way to jump with break straight to
        // parsing, skipping the launch and the first await.
        fetch@ do {
            val stepsDeferred: DeferredValue
            if (label != 0) {
                if (label != 1) {
                    if (label != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // Resuming after the steps await. The activity response was parked in state
                    // before that await, so it is restored here, and outcome already holds the
                    // step-series result.
                    activity = state as FitbitDateActivityResponse?
                    CoroutineHelpers.throwOnFailure(outcome)
                    break@fetch
                }
                // Resuming after the activity await. The steps deferred was parked in state, so it
                // can still be awaited once the activity body is read below.
                stepsDeferred = state as DeferredValue
                CoroutineHelpers.throwOnFailure(outcome)
            } else {
                CoroutineHelpers.throwOnFailure(outcome)
                val scope = state as TaskScope
                val io = dispatchers.io
                // Each fetch gets its own holder, so the date string chosen here is what the task
                // reads. It stays "today" unless the selected day equals DayFilter.YESTERDAY.
                val activityDay = ValueHolder(0)
                activityDay.value = "today"
                val day = selectedDay.getValue()
                val yesterday = DayFilter.YESTERDAY
                if (day == yesterday) {
                    activityDay.value = CoroutineHelpers.yesterdayDateString()
                }
                // Both requests are started before either is awaited, so they run at the same time
                // on the io dispatcher rather than one after the other.
                val activityDeferred = AsyncUtils.async(scope, io, StepsFetchTask(viewModel, activityDay, null, 0), 2)
                val io1 = dispatchers.io
                val stepsDay = ValueHolder(0)
                stepsDay.value = "today"
                if (selectedDay.getValue() == yesterday) {
                    stepsDay.value = CoroutineHelpers.yesterdayDateString()
                }
                stepsDeferred = AsyncUtils.async(scope, io1, StepsFetchTask(viewModel, stepsDay, null, 1), 2)
                // The scope is no longer needed once both tasks are launched. Only the steps
                // deferred must outlive the coming suspension, so it replaces the scope in state.
                state = stepsDeferred
                this.label = 1
                outcome = activityDeferred.awaitResult(this)
                if (outcome === suspended) {
                    return suspended
                }
            }
            // A null body leaves activity null, which later makes the summary null while the
            // hourly chart is still built.
            activity = (outcome as ApiResult).body() as FitbitDateActivityResponse?
            state = activity
            this.label = 2
            val stepsOutcome = stepsDeferred.await(this)
            if (stepsOutcome === suspended) {
                return suspended
            }
            outcome = stepsOutcome
        } while (false)
        val response = (outcome as ApiResult).body() as FitbitStepSeriesIntradayResponse?
        val summary: StepsSummary?
        if (activity != null) {
            // Missing goal or step counts become 0 through intOrZero, so a partial response still
            // yields a summary.
            val goal = NullDefaults.intOrZero(activity.goals?.steps)
            val steps = NullDefaults.intOrZero(activity.summary?.steps)
            // Distance comes from the first distances entry whose activity is "total"; when no
            // such entry exists, distance is 0 through floatOrZero.
            val total = activity.summary?.distances?.firstOrNull { it?.activity == "total" }
            val distance = NullDefaults.floatOrZero(total?.distance)
            val calories = NullDefaults.floatOrZero(activity.summary?.caloriesOut)
            summary = StepsSummary(distance, calories, steps, goal)
        } else {
            summary = null
        }
        val dataset = response?.activitiesStepsIntraday?.dataset
        // Each intraday point is keyed by the text before the first colon of its time, so
        // "09:15:00" maps to hour "09". A point without a time gets the stringOrEmpty default as
        // its hour, and missing step values count as 0.
        val hourly = (dataset ?: emptyList()).map { entry ->
            val steps = NullDefaults.intOrZero(entry.value)
            val hour = entry.time?.split(":")?.firstOrNull()
            HourlySteps(steps, NullDefaults.stringOrEmpty(hour))
        }
        val perHour = ArrayList<HourlySteps>()
        // groupBy keeps hours in first-seen order and the steps are summed per hour. For example,
        // points 09:00=120 and 09:15=80 become one bar ("09", 200).
        for ((hour, entries) in hourly.groupBy { it.hour }) {
            perHour.add(HourlySteps(entries.sumOf { it.steps }, hour))
        }
        // Pad the chart to a full day of hourly bars.
        var size = perHour.size
        if (size < 24) {
            while (size < 24) {
                // Each padding bar is labelled with the current list size. With 10 grouped hours,
                // bars "10" through "23" are added with 0 steps, bringing the list to 24; a list
                // already at 24 or more is left as is.
                perHour.add(HourlySteps(0, size.toString()))
                size++
            }
        }
        val data = StepsData(summary, perHour)
        val newState = StepsUiState(data, RequestState.SUCCESS)
        // The same state object is stored on the view model and then pushed to stateFlow, so a
        // later read of uiState matches what collectors received.
        viewModel.uiState = newState
        viewModel.stateFlow.setValue(newState)
        return Unit
    }

    /**
     * Builds a fresh instance for the same id, so each run gets its own label and state. Ids that
     * capture one object take the receiver value into state; for example, id 2 stores its
     * FlowSendScope there. Ids that capture two objects copy state and captured and drop the
     * value. Any id outside 0 to 28 produces a water block with id 29.
     */
    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        when (id) {
            0 -> return SuspendedLambdaTask(state as SuspendHandler, captured as HandlerRequest, completion, 0)
            1 -> return SuspendedLambdaTask(state as SuspendHandler, captured as HandlerCommand, completion, 1)
            2 -> {
                val task = SuspendedLambdaTask(captured as ProducerSource, completion, 2)
                task.state = value
                return task
            }
            3 -> {
                val task = SuspendedLambdaTask(captured as ChannelOwner, completion, 3)
                task.state = value
                return task
            }
            4 -> return SuspendedLambdaTask(state as FlowHost, captured as CollectTarget, completion, 4)
            5 -> {
                val task = SuspendedLambdaTask(captured as SubscriptionSource, completion, 5)
                task.state = value
                return task
            }
            6 -> {
                val task = SuspendedLambdaTask(captured as PopupPositioner, completion, 6)
                task.state = value
                return task
            }
            7 -> return SuspendedLambdaTask(captured as ImagePainter, completion, 7)
            8 -> {
                val task = SuspendedLambdaTask(captured as ConstraintController, completion, 8)
                task.state = value
                return task
            }
            // Uses the dedicated constructor, which writes id 9 itself, so no id argument is
            // passed.
            9 -> return SuspendedLambdaTask(state as BillingClientManager, captured as Function0<*>, completion)
            10 -> return SuspendedLambdaTask(state as ViewRequestNode, captured as RectProvider, completion, 10)
            11 -> {
                val task = SuspendedLambdaTask(captured as ChannelProducer, completion, 11)
                task.state = value
                return task
            }
            12 -> {
                val task = SuspendedLambdaTask(captured as FlowSource, completion, 12)
                task.state = value
                return task
            }
            13 -> return SuspendedLambdaTask(state as DismissController, captured as Runnable, completion, 13)
            14 -> {
                val task = SuspendedLambdaTask(captured as BaseApplication, completion, 14)
                task.state = value
                return task
            }
            15 -> return SuspendedLambdaTask(state as Function2<*, *, *>, captured as BlockReceiver, completion, 15)
            16 -> return SuspendedLambdaTask(state as Function2<*, *, *>, captured as ValueHolder, completion, 16)
            17 -> {
                val task = SuspendedLambdaTask(captured as ListenerOwner, completion, 17)
                task.state = value
                return task
            }
            18 -> return SuspendedLambdaTask(state as FlowSendScope, captured as WatchTarget, completion, 18)
            19 -> return SuspendedLambdaTask(state as JobRef?, captured as BlinkController, completion, 19)
            20 -> return SuspendedLambdaTask(state as ScrollController, captured as Function1<*, *>, completion, 20)
            21 -> {
                val task = SuspendedLambdaTask(captured as List<*>, completion, 21)
                task.state = value
                return task
            }
            // Rewraps the stored block through the id 22 constructor, which requires it to be a
            // SuspendLambdaBase.
            22 -> return SuspendedLambdaTask((state as SuspendLambdaBase) as Function2<*, *, *>, captured as PendingValue, completion)
            // captured is passed through uncast; the cast to TransferItem only happens inside
            // invokeSuspend.
            23 -> return SuspendedLambdaTask(state as DataTransferActivity, captured, completion, 23)
            24 -> return SuspendedLambdaTask(state as List<*>, captured as CarouselState, completion, 24)
            25 -> {
                val task = SuspendedLambdaTask(captured as InputHandler, completion, 25)
                task.state = value
                return task
            }
            26 -> return SuspendedLambdaTask(state as LayoutTracker, captured as Activity, completion, 26)
            27 -> return SuspendedLambdaTask(state as EventHub, captured as HubEvent, completion, 27)
            28 -> {
                val task = SuspendedLambdaTask(captured as StepsViewModel, completion, 28)
                task.state = value
                return task
            }
            else -> {
                // The catch-all is the water loader. captured must be a WaterViewModel here, or
                // the cast throws.
                val task = SuspendedLambdaTask(captured as WaterViewModel, completion, 29)
                task.state = value
                return task
            }
        }
    }

    /**
     * Entry point for callers that hold this object as a two-argument function. The input is cast
     * to the receiver type the id expects, a fresh instance is created with the completion, and
     * its first step runs with Unit. A receiver of the wrong type throws ClassCastException before
     * any work starts.
     */
    override fun invoke(input: Any?, completion: Any?): Any? {
        when (id) {
            0 -> return (create(input as TaskScope, completion as CoroutineContinuation) as SuspendedLambdaTask).invokeSuspend(Unit)
            1 -> return (create(input as TaskScope, completion as CoroutineContinuation) as SuspendedLambdaTask).invokeSuspend(Unit)
            2 -> return (create(input as FlowSendScope, completion as CoroutineContinuation) as SuspendedLambdaTask).invokeSuspend(Unit)
            3 -> return (create(input as FlowSendScope, completion as CoroutineContinuation) as SuspendedLambdaTask).invokeSuspend(Unit)
            4 -> return (create(input as TaskScope, completion as CoroutineContinuation) as SuspendedLambdaTask).invokeSuspend(Unit)
            5 -> {
                (create(input as ResultScope, completion as CoroutineContinuation) as SuspendedLambdaTask).invokeSuspend(Unit)
                // The id 5 block only leaves by cancellation or an exception, so its first-step
                // result is discarded and the caller is told the block suspended.
                return SuspendState.COROUTINE_SUSPENDED
            }
            6 -> return (create(input as TaskScope, completion as CoroutineContinuation) as SuspendedLambdaTask).invokeSuspend(Unit)
            7 -> return (create(input as ImageLoadRequest, completion as CoroutineContinuation) as SuspendedLambdaTask).invokeSuspend(Unit)
            8 -> return (create(input as ChannelProducerScope, completion as CoroutineContinuation) as SuspendedLambdaTask).invokeSuspend(Unit)
            9 -> return (create(input as TaskScope, completion as CoroutineContinuation) as SuspendedLambdaTask).invokeSuspend(Unit)
            10 -> return (create(input as TaskScope, completion as CoroutineContinuation) as SuspendedLambdaTask).invokeSuspend(Unit)
            11 -> return (create(input as ChannelProducerScope, completion as CoroutineContinuation) as SuspendedLambdaTask).invokeSuspend(Unit)
            12 -> return (create(input as ValueCollector, completion as CoroutineContinuation) as SuspendedLambdaTask).invokeSuspend(Unit)
            13 -> return (create(input as TaskScope, completion as CoroutineContinuation) as SuspendedLambdaTask).invokeSuspend(Unit)
            14 -> return (create(input as ValueCollector, completion as CoroutineContinuation) as SuspendedLambdaTask).invokeSuspend(Unit)
            15 -> return (create(input as TaskScope, completion as CoroutineContinuation) as SuspendedLambdaTask).invokeSuspend(Unit)
            16 -> return (create(input as TaskScope, completion as CoroutineContinuation) as SuspendedLambdaTask).invokeSuspend(Unit)
            17 -> return (create(input as FlowSendScope, completion as CoroutineContinuation) as SuspendedLambdaTask).invokeSuspend(Unit)
            18 -> return (create(input as TaskScope, completion as CoroutineContinuation) as SuspendedLambdaTask).invokeSuspend(Unit)
            19 -> {
                (create(input as TaskScope, completion as CoroutineContinuation) as SuspendedLambdaTask).invokeSuspend(Unit)
                // The id 19 blink loop has no normal completion, so invoke reports suspension
                // whatever the first step returned.
                return SuspendState.COROUTINE_SUSPENDED
            }
            20 -> return (create(input as TaskScope, completion as CoroutineContinuation) as SuspendedLambdaTask).invokeSuspend(Unit)
            21 -> return (create(input as RunnerScope, completion as CoroutineContinuation) as SuspendedLambdaTask).invokeSuspend(Unit)
            22 -> return (create(input as TaskScope, completion as CoroutineContinuation) as SuspendedLambdaTask).invokeSuspend(Unit)
            23 -> return (create(input as TaskScope, completion as CoroutineContinuation) as SuspendedLambdaTask).invokeSuspend(Unit)
            24 -> {
                (create(input as TaskScope, completion as CoroutineContinuation) as SuspendedLambdaTask).invokeSuspend(Unit)
                // The id 24 carousel loops indefinitely, so, as with ids 5 and 19, the first-step
                // result is replaced by the suspension marker.
                return SuspendState.COROUTINE_SUSPENDED
            }
            25 -> return (create(input as FlowSendScope, completion as CoroutineContinuation) as SuspendedLambdaTask).invokeSuspend(Unit)
            26 -> return (create(input as TaskScope, completion as CoroutineContinuation) as SuspendedLambdaTask).invokeSuspend(Unit)
            27 -> return (create(input as TaskScope, completion as CoroutineContinuation) as SuspendedLambdaTask).invokeSuspend(Unit)
            28 -> return (create(input as TaskScope, completion as CoroutineContinuation) as SuspendedLambdaTask).invokeSuspend(Unit)
            else -> return (create(input as TaskScope, completion as CoroutineContinuation) as SuspendedLambdaTask).invokeSuspend(Unit)
        }
    }

    /**
     * Dispatches on id to the matching block. Most branches follow one pattern: label 0 checks the
     * incoming result, does the work, sets label and calls something that may suspend. If that
     * call returns COROUTINE_SUSPENDED the marker is passed up; otherwise, or on a later resume,
     * the branch checks the result and completes, usually with Unit.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        when (id) {
            // Delegates to handleRequest on the captured handler. Whatever that call returns apart
            // from the suspension marker, this block completes with Unit.
            0 -> {
                var suspended: Any? = SuspendState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val handler = state as SuspendHandler
                    val request = captured as HandlerRequest
                    // The label is set before the call so that, if the handler suspends, the
                    // resume lands in the label-1 path, which only checks the result and finishes.
                    this.label = 1
                    if (handler.handleRequest(request, this) === suspended) {
                        return suspended
                    }
                }
                suspended = Unit
                return suspended
            }
            // Same shape as id 0, but it forwards a HandlerCommand to handleCommand.
            1 -> {
                var suspended: Any? = SuspendState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val handler = state as SuspendHandler
                    val command = captured as HandlerCommand
                    this.label = 1
                    if (handler.handleCommand(command, this) === suspended) {
                        return suspended
                    }
                }
                suspended = Unit
                return suspended
            }
            // The receiver scope stored by create is handed to the source's produceInto, and the
            // block completes with Unit once that returns.
            2 -> {
                var suspended: Any? = SuspendState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val scope = state as FlowSendScope
                    val source = captured as ProducerSource
                    this.label = 1
                    if (source.produceInto(scope, this) === suspended) {
                        return suspended
                    }
                }
                suspended = Unit
                return suspended
            }
            // Wraps the channel owner in ProducerTask variant 0 and runs it against the receiver
            // scope through runWithProducer.
            3 -> {
                var suspended: Any? = SuspendState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val scope = state as FlowSendScope
                    val owner = captured as ChannelOwner
                    val task = ProducerTask(owner, null, 0)
                    this.label = 1
                    if (CoroutineHelpers.runWithProducer(scope, task, this) === suspended) {
                        return suspended
                    }
                }
                suspended = Unit
                return suspended
            }
            // Waits for one frame from the context's frame clock, then collects the host's state
            // flow into a CollectorLambda. If stateFlow() is null, the block completes with Unit
            // right after the frame.
            4 -> {
                var suspended: Any? = SuspendState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        // A resume at label 2 means the collection returned, which this block does
                        // not allow; it throws UnreachableException after checking the result.
                        CoroutineHelpers.throwOnFailure(result)
                        throw UnreachableException(0)
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val frame = FrameLambdas.AWAIT_FRAME
                    this.label = 1
                    if (FlowExtensions.frameClockOf(context).withFrame(FrameCallback(1, frame), this) === suspended) {
                        return suspended
                    }
                }
                val flow = (state as FlowHost).stateFlow()
                if (flow != null) {
                    val target = captured as CollectTarget
                    val collector = CollectorLambda(target, 0)
                    this.label = 2
                    // The collect call's return value is not inspected. The branch returns the
                    // suspension marker held in suspended either way.
                    StateFlowImpl.collect(flow as StateFlowImpl, collector, this)
                } else {
                    suspended = Unit
                }
                return suspended
            }
            // Starts the tracker's listener, records an ActiveListener in tracker.activeRef, and
            // suspends on a CancellableTask that this branch never resumes. A PairedAction of
            // variant 3 holding the scope and source is registered to run on cancellation. If
            // getResult returns without suspending, or the task is resumed, the branch throws
            // UnreachableException.
            5 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val scope = state as ResultScope
                    val source = captured as SubscriptionSource
                    this.state = scope
                    this.label = 1
                    // The task is built around the intercepted form of this continuation, so it is
                    // tied to this block's resumption.
                    val task = CancellableTask(1, IntrinsicsHelper.intercepted(this))
                    task.initCancellability()
                    val tracker = source.tracker
                    val listener = tracker.listener
                    listener.start()
                    val active = ActiveListener(tracker, listener)
                    tracker.activeRef.set(active)
                    task.invokeOnCancellation(PairedAction(3, scope, source))
                    val outcome = task.getResult()
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                throw UnreachableException(0)
            }
            // Keeps a popup aligned with its anchor view. At label 0 it only reads the scope. At
            // label 1 a frame has just passed, so it first runs one position check and then
            // re-enters the loop. The block completes with Unit once the scope is no longer
            // active.
            6 -> {
                var suspended: Any? = SuspendState.COROUTINE_SUSPENDED
                val label = this.label
                val scope: TaskScope
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    scope = state as TaskScope
                    CoroutineHelpers.throwOnFailure(result)
                    val positioner = captured as PopupPositioner
                    // lastLocation is both the previous position and the output buffer of
                    // getLocationOnScreen, so x and y are copied out before the call overwrites
                    // them. For example, (100, 200) becoming (100, 240) triggers updatePosition.
                    val location = positioner.lastLocation
                    val x = location[0]
                    val y = location[1]
                    positioner.anchorView.getLocationOnScreen(location)
                    if (x != location[0] || y != location[1]) {
                        positioner.updatePosition()
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    scope = state as TaskScope
                }
                // Re-check the anchor's screen position on every frame while the scope is active.
                while (ScopeUtils.isActive(scope)) {
                    val frame = FrameLambdas.AWAIT_NEXT_FRAME
                    // The scope is saved in state before the frame wait, so the label-1 resume can
                    // recover it.
                    this.state = scope
                    this.label = 1
                    // Prefers a FrameClock from the coroutine context, wrapping the frame lambda
                    // in FrameTask variant 3; without one, it waits through
                    // frameClockOf(context).withFrame.
                    val clock = context.get(FrameClockKeys.KEY) as FrameClock?
                    val frameResult: Any?
                    if (clock == null) {
                        frameResult = FlowExtensions.frameClockOf(context).withFrame(frame, this)
                    } else {
                        frameResult = clock.nextFrame(FrameTask(frame, null, 3), this)
                    }
                    if (frameResult === suspended) {
                        return suspended
                    }
                    val positioner = captured as PopupPositioner
                    val location = positioner.lastLocation
                    val x = location[0]
                    val y = location[1]
                    positioner.anchorView.getLocationOnScreen(location)
                    if (x == location[0] && y == location[1]) {
                        continue
                    }
                    positioner.updatePosition()
                }
                suspended = Unit
                return suspended
            }
            // Executes the painter's current image request with the painter as target. It turns
            // the outcome into the painter state that this block returns: SuccessState on success,
            // ErrorState on error.
            7 -> {
                var painter = captured as ImagePainter
                var suspended: Any? = SuspendState.COROUTINE_SUSPENDED
                val label = this.label
                val outcome: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    painter = state as ImagePainter
                    CoroutineHelpers.throwOnFailure(result)
                    outcome = result
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val loader = (painter.imageLoaderState as SnapshotStateImpl).getValue() as PainterImageLoader
                    val request = (painter.requestState as SnapshotStateImpl).getValue() as ImageLoadRequest
                    // The request is copied rather than changed. The target becomes a
                    // PainterTarget, and the resolved lifecycle, size resolver and scale fields
                    // are cleared on the builder.
                    val builder = ImageLoadRequest.newBuilder(request)
                    builder.target = PainterTarget(painter, 9)
                    builder.resolvedLifecycle = null
                    builder.resolvedSizeResolver = null
                    builder.resolvedScale = 0
                    val defined = request.defined
                    // When the original request defined no size resolver, the painter itself
                    // becomes the resolver, and the resolved fields are cleared again.
                    if (defined.sizeResolver == null) {
                        builder.sizeResolver = PainterSizeResolver(painter)
                        builder.resolvedLifecycle = null
                        builder.resolvedSizeResolver = null
                        builder.resolvedScale = 0
                    }
                    if (defined.scale == 0) {
                        val contentScale = painter.contentScale
                        ScaleUtils.marker
                        // Applies only when the request left scale at 0. A FIT or INSIDE content
                        // scale selects 2 and any other content scale selects 1.
                        builder.scale = if (if (contentScale == ContentScales.FIT) true else contentScale == ContentScales.INSIDE) 2 else 1
                    }
                    if (defined.precision != 1) {
                        // Any defined precision other than 1 is replaced with 2, and a precision
                        // of 1 is kept.
                        builder.precision = 2
                    }
                    val newRequest = builder.build()
                    this.state = painter
                    this.label = 1
                    // The painter is parked in state because the local is lost across the
                    // suspension; the label-1 path reads it back before mapping the result.
                    outcome = ScopeUtils.runScoped(ExecuteRequestTask(newRequest, loader, null, 5), this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val imageResult = outcome as ImageResult
                ImagePainter.DEFAULT_TRANSFORM
                // Only SuccessResult and ErrorResult are handled, and any other result type throws
                // NoBranchMatchedException. An error without a drawable yields an ErrorState with
                // a null painter.
                if (imageResult is SuccessResult) {
                    val successPainter = painter.toPainter(imageResult.drawable)
                    suspended = SuccessState(successPainter, imageResult)
                } else {
                    if (imageResult !is ErrorResult) {
                        throw NoBranchMatchedException(0)
                    }
                    var errorPainter: DrawablePainter? = null
                    val drawable: Drawable? = imageResult.drawable
                    if (drawable != null) {
                        errorPainter = painter.toPainter(drawable)
                    }
                    suspended = ErrorState(errorPainter, imageResult)
                }
                return suspended
            }
            // Registers a TrackerListener for the producer scope while holding the tracker lock.
            // It then suspends in awaitClose with an IndexedHandler of variant 5 holding the
            // controller and listener. The block completes with Unit when awaitClose returns.
            8 -> {
                var suspended: Any? = SuspendState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val scope = state as ChannelProducerScope
                    val controller = captured as ConstraintController
                    val listener = TrackerListener(controller, scope)
                    val tracker = controller.tracker
                    synchronized(tracker.lock) {
                        // add returns false for a listener already in the set; in that case
                        // nothing is started and no state is pushed.
                        if ((tracker.listeners as LinkedHashSet<Any?>).add(listener)) {
                            // First listener starts the tracker with a fresh state.
                            if ((tracker.listeners as LinkedHashSet<Any?>).size == 1) {
                                tracker.currentState = tracker.readState()
                                Logger.get()
                                TrackerTags.TAG
                                Objects.toString(tracker.currentState)
                                tracker.startTracking()
                            }
                            // Every newly added listener receives the tracker's current state at
                            // once, so it does not wait for the next change.
                            listener.onStateChanged(tracker.currentState)
                        }
                    }
                    val owner = captured as ConstraintController
                    val cleanup = IndexedHandler(5, owner, listener)
                    this.label = 1
                    if (AsyncUtils.awaitClose(scope, cleanup, this) === suspended) {
                        return suspended
                    }
                }
                suspended = Unit
                return suspended
            }
            // Retries a billing connection. It reserves an attempt number with getAndIncrement on
            // retryCount, gives up once the attempt reaches maxRetries, waits an exponential
            // delay, then calls the retry callback and records a RuntimeException through
            // recordException.
            9 -> {
                val manager = state as BillingClientManager
                var suspended: Any? = SuspendState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val attempt = manager.retryCount.getAndIncrement()
                    if (attempt >= manager.maxRetries) {
                        // On giving up, the current LoadDataResult is marked STOP_CONNECT and the
                        // same object is posted again, so observers of loadDataResult are notified
                        // of the changed connect field. If the value is null, null is posted and
                        // nothing is marked.
                        val loadData = manager.loadDataResult
                        val value = loadData.getValue() as LoadDataResult?
                        if (value != null) {
                            value.connect = BillingStatus.STOP_CONNECT
                        }
                        loadData.postValue(loadData.getValue())
                        return Unit
                    }
                    // Exponential back-off before the next connection attempt.
                    val delayMillis = (Math.pow(2.0, attempt.toDouble()).toFloat() * manager.baseDelay).toLong()
                    this.label = 1
                    if (DelayUtils.delay(delayMillis, this) === suspended) {
                        return suspended
                    }
                }
                (captured as Function0<*>).invoke()
                AsyncUtils.recordException(RuntimeException("Billing failed to Connect, just ignore!"))
                suspended = Unit
                return suspended
            }
            // Asks a parent to bring a rectangle into view for this node. It does nothing and
            // completes if the node is detached. A parent is looked up by traversal key when the
            // owner node is attached, falling back to a DefaultViewRequestParent; if the owner is
            // detached, no request is made.
            10 -> {
                val node = state as ViewRequestNode
                var suspended: Any? = SuspendState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    if (node.isAttached) {
                        var parent: ViewRequestParent? = null
                        if (node.ownerNode.isAttached) {
                            parent = NodeTraversal.findAncestor(node, ViewRequestNode.TRAVERSAL_KEY) as ViewRequestParent?
                            if (parent == null) {
                                parent = DefaultViewRequestParent(node)
                            }
                        }
                        if (parent != null) {
                            val coordinates = NodeCoordinates.requireCoordinates(node)
                            val rect = captured as RectProvider
                            this.label = 1
                            if (parent.requestInView(coordinates, rect, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                }
                suspended = Unit
                return suspended
            }
            // The receiver scope is passed to the producer's produce, and the block completes with
            // Unit afterwards.
            11 -> {
                var suspended: Any? = SuspendState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val scope = state as ChannelProducerScope
                    val producer = captured as ChannelProducer
                    this.label = 1
                    if (producer.produce(scope, this) === suspended) {
                        return suspended
                    }
                }
                suspended = Unit
                return suspended
            }
            // The collector set by create is handed to the source's collectTo, and the block
            // completes with Unit when collection returns.
            12 -> {
                var suspended: Any? = SuspendState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val collector = state as ValueCollector
                    val source = captured as FlowSource
                    this.label = 1
                    if (source.collectTo(collector, this) === suspended) {
                        return suspended
                    }
                }
                suspended = Unit
                return suspended
            }
            // Animates the offset back to 0, then sets the visibility state to false and runs the
            // callback. The callback therefore only runs after the animation has finished.
            13 -> {
                val controller = state as DismissController
                var suspended: Any? = SuspendState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val animator = controller.offsetAnimator
                    this.label = 1
                    // animateBy takes a delta, so subtracting the current value lands on 0; a
                    // value of 120 becomes animateBy(-120).
                    val animResult = animator.animateBy(0.0f - animator.value, this)
                    if ((if (animResult !== suspended) Unit else animResult) === suspended) {
                        return suspended
                    }
                }
                val visibleState = controller.visibility.state as MutableStateValue
                val hidden = false
                (visibleState as SnapshotStateImpl).setValue(hidden)
                (captured as Runnable).run()
                suspended = Unit
                return suspended
            }
            // Gates readiness on network, remote config and billing, emitting true only when every
            // check passes. Otherwise it throws ERROR_NETWORK, ERROR_FIREBASE, ERROR_BILLING or
            // IOException. Each RetryCounters field stops its repair step once it reaches 2, so
            // repeated failures cannot trigger endless refetches.
            14 -> {
                val app = captured as BaseApplication
                var suspended: Any? = SuspendState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val collector = state as ValueCollector
                    val loadResult = app.getBillingManager().loadDataResult.getValue() as LoadDataResult?
                    val configStatus = RemoteConfigState.status.getValue() as RemoteConfigStatus?
                    if (!RetryCounters.hasNetwork(app)) {
                        RetryCounters.showNoNetwork.postValue(true)
                        RetryCounters.purchaseReloads = 0
                        RetryCounters.purchaseRetries = 0
                        RetryCounters.connectRetries = 0
                        RetryCounters.productRetries = 0
                        RetryCounters.remoteConfigRetries = 0
                        throw ERROR_NETWORK()
                    }
                    // START, LOAD_FAIL and LOAD_DEFAULT trigger a refetch and throw on every run,
                    // whatever the counter says; only the counter increments.
                    if (configStatus == RemoteConfigStatus.START || configStatus == RemoteConfigStatus.LOAD_FAIL ||
                        configStatus == RemoteConfigStatus.LOAD_DEFAULT
                    ) {
                        app.fetchRemoteConfig(null, PairedAction(17, app, loadResult))
                        RetryCounters.remoteConfigRetries++
                        throw ERROR_FIREBASE()
                    }
                    val loaded = RemoteConfigStatus.LOAD_SUCCESS
                    if (configStatus == loaded) {
                        val noNetwork = RetryCounters.showNoNetwork
                        // The no-network flag is cleared only when there is no ads manager or it
                        // is not ready. When a ready ads manager exists, the flag stays up and
                        // getAdsManager's result is unused.
                        if (noNetwork.getValue() == true) {
                            val ads = app.getAdsManager()
                            if (ads != null && (ads as AdsControllerImpl).isReady()) {
                                app.getAdsManager()
                            } else {
                                noNetwork.postValue(false)
                            }
                        }
                        // A stopped or failed connection is reset and restarted at most twice. For
                        // example, with CONNECT_FAIL, the first two runs restart it, raise
                        // connectRetries to 1 and then 2, and throw IOException; the third run
                        // skips this step.
                        if ((loadResult?.connect == BillingStatus.STOP || loadResult?.connect == BillingStatus.CONNECT_FAIL) &&
                            RetryCounters.connectRetries < 2
                        ) {
                            app.getBillingManager().reset()
                            BillingClientManager.startConnection(app.getBillingManager(), "YOUR_BASE64_ENCODED_PUBLIC_KEY")
                            RetryCounters.connectRetries++
                            throw IOException()
                        }
                        // Failed or empty product details trigger a fresh product query, but
                        // unlike the connection step, this one does not throw.
                        if ((loadResult?.product == BillingStatus.LOAD_PRODUCT_FAIL ||
                                (app.getBillingManager().productDetails.getValue() as Collection<*>?).isNullOrEmpty()) &&
                            RetryCounters.productRetries < 2
                        ) {
                            app.getBillingManager().queryProducts()
                            RetryCounters.productRetries++
                        }
                        if (loadResult?.purchase == BillingStatus.LOAD_PURCHASE_FAIL && RetryCounters.purchaseRetries < 2) {
                            app.getBillingManager().queryPurchases()
                            RetryCounters.purchaseRetries++
                        }
                        // Purchases reported as loaded but not yet checked are queried again up to
                        // 2 times, printing the reload count first.
                        if (loadResult?.purchase == BillingStatus.LOAD_PURCHASE_SUCCESS &&
                            RetryCounters.purchaseReloads < 2 && !app.getBillingManager().purchasesChecked
                        ) {
                            val message = "BaseApplication " + RetryCounters.purchaseReloads
                            println(message)
                            app.getBillingManager().queryPurchases()
                            RetryCounters.purchaseReloads++
                        }
                    }
                    // Any status other than LOAD_SUCCESS that reached this point, including null,
                    // throws IOException while fewer than 2 config retries have been made.
                    if (configStatus != loaded && RetryCounters.remoteConfigRetries < 2) {
                        throw IOException()
                    }
                    // The checks from here on throw while their counters are below 2. Once the
                    // counters reach 2, a check is passed over even though its condition still
                    // holds, and the flow can go on to emit true.
                    if ((app.getBillingManager().products.isEmpty() ||
                            (app.getBillingManager().productDetails.getValue() as Collection<*>?).isNullOrEmpty()) &&
                        (RetryCounters.connectRetries < 2 || RetryCounters.productRetries < 2)
                    ) {
                        throw IOException()
                    }
                    if (RetryCounters.purchaseReloads < 2 && !app.getBillingManager().purchasesChecked) {
                        throw ERROR_BILLING()
                    }
                    if (loadResult?.purchase != BillingStatus.LOAD_PURCHASE_SUCCESS &&
                        RetryCounters.connectRetries < 2 && RetryCounters.purchaseRetries < 2
                    ) {
                        throw IOException()
                    }
                    if (loadResult?.product != BillingStatus.LOAD_PRODUCT_SUCCESS &&
                        RetryCounters.connectRetries < 2 && RetryCounters.productRetries < 2
                    ) {
                        throw IOException()
                    }
                    val ready = true
                    this.label = 1
                    // Readiness is emitted as a single true. The block completes with Unit after
                    // the emit, whether or not the emit suspends.
                    if (collector.emit(ready, this) === suspended) {
                        return suspended
                    }
                }
                suspended = Unit
                return suspended
            }
            // Calls the stored block with the receiver. Unlike most branches, it completes with
            // the block's own result, and on a resume it passes through the value it was resumed
            // with.
            15 -> {
                var suspended: Any? = SuspendState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                    suspended = result
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val block = state as Function2<Any?, Any?, Any?>
                    val receiver = captured as BlockReceiver
                    this.label = 1
                    val outcome = block.invoke(receiver, this)
                    if (outcome !== suspended) {
                        suspended = outcome
                    }
                }
                return suspended
            }
            // Like id 15, but the argument is the holder's value, read once at start, and the
            // block's result becomes this block's result.
            16 -> {
                var suspended: Any? = SuspendState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                    suspended = result
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val block = state as Function2<Any?, Any?, Any?>
                    val value = (captured as ValueHolder).value
                    this.label = 1
                    val outcome = block.invoke(value, this)
                    if (outcome !== suspended) {
                        suspended = outcome
                    }
                }
                return suspended
            }
            // Wraps the owner in CallbackLambda variant 15 inside ProducerTask variant 2 and runs
            // it against the receiver scope. Only the suspension marker is checked, and the block
            // completes with Unit.
            17 -> {
                var suspended: Any? = SuspendState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val scope = state as FlowSendScope
                    val owner = captured as ListenerOwner
                    val callback = CallbackLambda(owner, 15)
                    this.label = 1
                    val outcome = CoroutineHelpers.runWithProducer(scope, ProducerTask(callback, null, 2), this)
                    if ((if (outcome !== suspended) Unit else outcome) === suspended) {
                        return suspended
                    }
                }
                suspended = Unit
                return suspended
            }
            // Runs WatchCallback variant 1 for the target through runUntilClosed on the receiver
            // scope, then completes with Unit.
            18 -> {
                var suspended: Any? = SuspendState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val scope = state as FlowSendScope
                    val target = captured as WatchTarget
                    val callback = WatchCallback(target, 1)
                    this.label = 1
                    if (ChannelHelpers.runUntilClosed(scope, callback, this) === suspended) {
                        return suspended
                    }
                }
                suspended = Unit
                return suspended
            }
            // Cursor blink. It waits for the optional job first, then sets alpha 1 for 500 ms and
            // 0 for 500 ms in turn. Label 2 resumes after the visible half and label 3 after the
            // hidden half.
            19 -> {
                val blink = captured as BlinkController
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            if (label != 3) {
                                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                            }
                            try {
                                CoroutineHelpers.throwOnFailure(result)
                            } catch (e: Throwable) {
                                blink.cursorAlpha.setFloatValue(0.0f)
                                throw e
                            }
                        } else {
                            // Resuming after the visible half: the cursor is hidden and the hidden
                            // half's delay starts. If that delay does not suspend, control falls
                            // into the loop, which shows the cursor again.
                            try {
                                CoroutineHelpers.throwOnFailure(result)
                                blink.cursorAlpha.setFloatValue(0.0f)
                                this.label = 3
                                if (DelayUtils.delay(500L, this) === suspended) {
                                    return suspended
                                }
                            } catch (e: Throwable) {
                                blink.cursorAlpha.setFloatValue(0.0f)
                                throw e
                            }
                        }
                    } else {
                        CoroutineHelpers.throwOnFailure(result)
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    // The job is the one captured at creation. When it is null, blinking starts at
                    // once; otherwise blinking waits until join returns.
                    val job = state as JobRef?
                    if (job != null) {
                        this.label = 1
                        if (JobUtils.join(job, this) === suspended) {
                            return suspended
                        }
                    }
                }
                // Blink until cancelled, leaving the cursor hidden afterwards.
                try {
                    do {
                        blink.cursorAlpha.setFloatValue(1.0f)
                        this.label = 2
                        if (DelayUtils.delay(500L, this) === suspended) {
                            return suspended
                        }
                        blink.cursorAlpha.setFloatValue(0.0f)
                        this.label = 3
                    } while (DelayUtils.delay(500L, this) !== suspended)
                    return suspended
                } catch (e: Throwable) {
                    blink.cursorAlpha.setFloatValue(0.0f)
                    throw e
                }
            }
            // Works out whether the controller is at either end, then runs a scroll with a
            // ScrollTask built from that flag, the controller and the callback. Whatever runScroll
            // returns becomes this block's result.
            20 -> {
                val controller = state as ScrollController
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val label = this.label
                var outcome: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                    outcome = result
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val atEdge = !controller.canMoveForward() || !controller.canMoveBackward()
                    val onScroll = captured as Function1<*, *>
                    val task = ScrollTask(atEdge, controller, null, onScroll)
                    this.label = 1
                    outcome = controller.runScroll(false, task, this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Runs every startup item in the list through runAll, with the receiver scope, and
            // completes with Unit.
            21 -> {
                var suspended: Any? = SuspendState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val scope = state as RunnerScope
                    val items = captured as List<*>
                    this.label = 1
                    if (StartupRunner.runAll(items, scope, this) === suspended) {
                        return suspended
                    }
                }
                suspended = Unit
                return suspended
            }
            // Same as id 16, except the called block comes from state and the argument from the
            // PendingValue.
            22 -> {
                var suspended: Any? = SuspendState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                    suspended = result
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val block = state as SuspendLambdaBase
                    val value = (captured as PendingValue).value
                    this.label = 1
                    val outcome = (block as Function2<Any?, Any?, Any?>).invoke(value, this)
                    if (outcome !== suspended) {
                        suspended = outcome
                    }
                }
                return suspended
            }
            // Transfers one item through the activity's transferData. The item is cast to
            // TransferItem only here, so a wrong type fails when the block runs.
            23 -> {
                var suspended: Any? = SuspendState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val activity = state as DataTransferActivity
                    val item = captured
                    this.label = 1
                    if (activity.transferData(item as TransferItem, this) === suspended) {
                        return suspended
                    }
                }
                suspended = Unit
                return suspended
            }
            // Auto-advances a carousel. It first waits 3000 ms, then selects the next index and
            // waits again, looping until a delay suspends. The label stays 1, so every resume
            // re-enters at the first check.
            24 -> {
                val carousel = captured as CarouselState
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    this.label = 1
                    if (DelayUtils.delay(3000L, this) === suspended) {
                        return suspended
                    }
                }
                // Advance to the next item every three seconds, wrapping around.
                do {
                    // The index wraps by the size of the item list in state: with 4 items and
                    // current index 3, next is 0.
                    val next = (carousel.currentIndex() + 1) % (state as List<*>).size
                    // selectIndex is skipped when the index would not change; with a single item,
                    // next is the current index, so nothing is reselected.
                    if (next != carousel.currentIndex()) {
                        carousel.selectIndex(next)
                    }
                    this.label = 1
                } while (DelayUtils.delay(3000L, this) !== suspended)
                return suspended
            }
            // Builds an input loop from the handler, the receiver scope and helper callbacks.
            // IndexedAction variant 5, PairedAction variant 20 and IndexedCallback variant 16 all
            // share one MutableRef, so they read and write the same slot. The loop runs through
            // runScoped, and the block completes with Unit.
            25 -> {
                val handler = captured as InputHandler
                var suspended: Any? = SuspendState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val scope = state as FlowSendScope
                    val ref = MutableRef()
                    val firstAction = IndexedAction(5, handler, ref)
                    val pairedAction = PairedAction(20, ref, handler)
                    val firstHandler = InputHandlerLambda(handler, 0)
                    val secondHandler = InputHandlerLambda(handler, 1)
                    val callback = IndexedCallback(16, ref, handler)
                    val loop = InputLoopTask(handler, scope, firstAction, pairedAction, firstHandler, secondHandler, callback, null)
                    this.label = 1
                    if (ScopeUtils.runScoped(loop, this) === suspended) {
                        return suspended
                    }
                }
                suspended = Unit
                return suspended
            }
            // Builds a producer flow of window layout data from the tracker's source and the
            // activity. It maps that flow with MappedFlow variant 2 of the tracker, wraps it, and
            // collects it into CollectorLambda variant 3 of the tracker until collection returns.
            26 -> {
                val tracker = state as LayoutTracker
                var suspended: Any? = SuspendState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val source = tracker.source
                    val activity = captured as Activity
                    val producer = WindowLayoutTask(source, activity, null)
                    val producerFlow = ProducerFlow(producer)
                    val flow = FlowExtensions.wrapFlow(MappedFlow(producerFlow, tracker, 2))
                    val collector = CollectorLambda(tracker, 3)
                    this.label = 1
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                suspended = Unit
                return suspended
            }
            // Sends the captured event into the hub's events. Note that sendEvent takes this
            // continuation as its first argument, ahead of the event.
            27 -> {
                var suspended: Any? = SuspendState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val events = (state as EventHub).events
                    val event = captured as HubEvent
                    this.label = 1
                    if (events.sendEvent(this, event) === suspended) {
                        return suspended
                    }
                }
                suspended = Unit
                return suspended
            }
            28 -> return loadSteps(result)
            else -> {
                // Body of the water block. It launches WaterFetchTask variant 3 for the water log
                // and variant 2 for the goal, both on the io dispatcher and concurrently. It
                // awaits the log at label 1 and the goal at label 2, then publishes a SUCCESS
                // WaterUiState and completes with Unit.
                val viewModel = captured as WaterViewModel
                val dispatchers = viewModel.dispatchers
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val label = this.label
                var waterLog: FitbitWaterLogResponse? = null
                var goalOutcome: Any? = null
                fetch@ do {
                    val goalDeferred: DeferredValue
                    val logOutcome: Any?
                    if (label != 0) {
                        if (label != 1) {
                            if (label != 2) {
                                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                            }
                            // Resuming after the goal await. The log response parked in state is
                            // restored, and result holds the goal result.
                            waterLog = state as FitbitWaterLogResponse?
                            CoroutineHelpers.throwOnFailure(result)
                            goalOutcome = result
                            break@fetch
                        }
                        // Resuming after the log await. The goal deferred was parked in state
                        // before that suspension.
                        goalDeferred = state as DeferredValue
                        CoroutineHelpers.throwOnFailure(result)
                        logOutcome = result
                    } else {
                        CoroutineHelpers.throwOnFailure(result)
                        val scope = state as TaskScope
                        val logDeferred = AsyncUtils.async(scope, dispatchers.io, WaterFetchTask(viewModel, null, 3), 2)
                        goalDeferred = AsyncUtils.async(scope, dispatchers.io, WaterFetchTask(viewModel, null, 2), 2)
                        // After launch the scope is not needed again, so state keeps the goal
                        // deferred for the label-1 resume.
                        state = goalDeferred
                        this.label = 1
                        logOutcome = logDeferred.awaitResult(this)
                        if (logOutcome === suspended) {
                            return suspended
                        }
                    }
                    waterLog = (logOutcome as ApiResult).body() as FitbitWaterLogResponse?
                    state = waterLog
                    this.label = 2
                    goalOutcome = goalDeferred.await(this)
                    if (goalOutcome === suspended) {
                        return suspended
                    }
                } while (false)
                val response = (goalOutcome as ApiResult).body() as FitbitWaterGoalResponse?
                val goal: Float? = response?.goal?.goal
                val goalAmount = NullDefaults.floatOrZero(goal)
                var water: Float? = null
                if (waterLog != null) {
                    val summary = waterLog.summary
                    if (summary != null) {
                        water = summary.water
                    }
                }
                // Missing values become 0. For example, a null goal with 750 logged gives
                // WaterData(750, 0), and a null log body gives 0 water.
                val waterAmount = NullDefaults.floatOrZero(water)
                val data = WaterData(waterAmount, goalAmount)
                val newState = WaterUiState(data, RequestState.SUCCESS)
                viewModel.uiState = newState
                viewModel.stateFlow.setValue(newState)
                return Unit
            }
        }
    }
}
