/*
 * Runs many unrelated coroutine bodies through one state machine, and kind picks which body runs.
 * A caller invokes an instance with a receiver value and a completion. invoke calls create to
 * build a fresh copy with the same kind and captured slots, then runs invokeSuspend on that copy.
 * Each body tracks its progress in label, where 0 means first entry and higher values mark the
 * suspension point to resume from. Before suspending, a body parks its locals in the mutable slots
 * so a later resume can restore them. Bodies 14, 16 and 17 live in private methods, and
 * releaseRunner and resetVastState hold cleanup shared by the normal and failing exits of bodies
 * 10 and 17.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import com.solrilin.fitbitandroid.data.local.entities.AlarmTime
import com.solrilin.fitbitandroid.ui.sync.DataTransferActivity
import java.io.File
import java.time.LocalTime
import java.util.concurrent.CancellationException
import kotlin.reflect.KType

/**
 * One suspend lambda class shared by several unrelated coroutine bodies; [kind] selects the body.
 */
@Suppress("UNCHECKED_CAST")
class MultiTaskSuspendLambda : SuspendLambdaBase, (Any?, Any?) -> Any? {
    /**
     * Resume point of the running body: 0 on first entry, then the number of the suspension point
     * it last stopped at. Any value a body does not expect makes it throw IllegalStateException.
     */
    var label: Int = 0
    /**
     * Chooses which body create and invokeSuspend run. It is fixed at construction, and create
     * carries it into the new instance, mapping any value above 17 to 18.
     */
    val kind: Int
    /**
     * Holds the invoke receiver for kinds 0, 1, 6, 8, 10, 12, 13, 14 and 15, and a captured input
     * for the others. Several bodies overwrite it with locals that must survive a suspension.
     */
    var slotV: Any? = null
    /**
     * These mutable slots hold captured inputs at construction and, in some bodies, locals saved
     * before a suspension.
     */
    var slotW: Any? = null
    var slotX: Any? = null
    var slotY: Any? = null
    /**
     * Read-only after construction, so it only carries a captured argument and is not used for
     * saved locals.
     */
    val slotZ: Any?

    constructor(viewModel: AlarmViewModel, completion: CoroutineContinuation?) : super(2, completion) {
        kind = 4
        slotZ = viewModel
    }

    /**
     * Builds the pointer gesture body (kind 12). create adds the task scope as slotV, and kind 13
     * uses this constructor with a null completion to build its inner block.
     */
    constructor(
        scope: PointerScope,
        pressHandler: Function3<*, *, *, *>,
        onTap: Function1<*, *>,
        pressTracker: PressTracker,
        completion: CoroutineContinuation?,
    ) : super(2, completion) {
        kind = 12
        slotW = scope
        slotX = pressHandler
        slotY = onTap
        slotZ = pressTracker
    }

    /**
     * Builds the transition seek body (kind 11). The target state sits in slotV here rather than
     * the receiver, so create passes slotV through instead of the invoke value.
     */
    constructor(
        transition: SeekableTransition,
        target: Any?,
        controller: TransitionController,
        completion: CoroutineContinuation?,
    ) : super(2, completion) {
        kind = 11
        slotY = transition
        slotV = target
        slotZ = controller
    }

    /**
     * Builds the layout update collector (kind 14). create later puts the flow sink into slotV,
     * which collectLayoutUpdates reads as the place to emit to.
     */
    constructor(source: WindowInfoSource, activity: Activity, completion: CoroutineContinuation?) : super(2, completion) {
        kind = 14
        slotY = source
        slotZ = activity
    }

    /**
     * Three-value form, used by create for kinds 10 and 15, which then put the receiver into
     * slotV. slotW stays free for a saved local.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: CoroutineContinuation?, kind: Int) :
        super(2, completion) {
        this.kind = kind
        slotX = first
        slotY = second
        slotZ = third
    }

    /**
     * Four-value form, used by create for kinds 0, 1, 6, 8 and 13, which then set slotV to the
     * receiver.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        completion: CoroutineContinuation?,
        kind: Int,
    ) : super(2, completion) {
        this.kind = kind
        slotW = first
        slotX = second
        slotY = third
        slotZ = fourth
    }

    /**
     * Five-value form that fills every slot. create uses it for kinds that take no receiver (2, 3,
     * 5, 7, 9, 16, 17 and 18), copying slotV through as captured input.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        completion: CoroutineContinuation?,
        kind: Int,
    ) : super(2, completion) {
        this.kind = kind
        slotV = first
        slotW = second
        slotX = third
        slotY = fourth
        slotZ = fifth
    }

    /**
     * Forwards window layout updates for the activity in slotZ to the sink in slotV until the
     * channel ends or the coroutine fails. A listener registered on the backend feeds a channel,
     * and the loop alternates hasNext (label 1) and emit (label 2). The listener is removed on
     * both normal and thrown exits.
     */
    private fun collectLayoutUpdates(result: Any?): Any? {
        val backend = (slotY as WindowInfoSource).backend
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val resumedAt = label
        val sink: FlowSink
        val listener: ListenerHandle
        val cursor: ChannelCursor
        if (resumedAt == 0) {
            CoroutineSupport.throwOnFailure(result)
            sink = slotV as FlowSink
            // Creates the buffer the listener writes to. With DROP_OLDEST, a full buffer discards
            // its oldest update instead of blocking the listener.
            val channel = ScopeHelpers.createChannel(10, 4, OverflowPolicy.DROP_OLDEST)
            val forwarder = ChannelListener(channel, 0)
            listener = forwarder
            // Registration happens before the cursor exists, so a failure while building the
            // cursor must undo it, which the catch below does.
            backend.addListener(slotZ as Activity, DirectExecutorLambda(2), forwarder)
            cursor = try {
                ChannelCursor(channel)
            } catch (e: Throwable) {
                backend.removeListener(listener)
                throw e
            }
        } else {
            // Only labels 1 and 2 are valid resume points. Anything else means this instance was
            // resumed without first being started.
            if (resumedAt != 1 && resumedAt != 2) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // On resume, the locals come back from the slots saved before the last suspension.
            cursor = slotX as ChannelCursor
            listener = slotW as ListenerHandle
            sink = slotV as FlowSink
        }
        try {
            var hasNext: Any?
            if (resumedAt == 1) {
                CoroutineSupport.throwOnFailure(result)
                hasNext = result
            } else {
                // Resumed from emit (label 2) or starting fresh: both need a new hasNext call,
                // after first checking that the emit did not fail.
                if (resumedAt == 2) {
                    CoroutineSupport.throwOnFailure(result)
                }
                // Saves the locals before each suspension, since a resume enters this method again
                // from the top.
                slotV = sink
                slotW = listener
                slotX = cursor
                label = 1
                hasNext = cursor.hasNext(this)
                if (hasNext === suspended) {
                    return suspended
                }
            }
            // Each pass takes one update, emits it and asks again. A false hasNext ends the loop
            // once the channel has no more elements.
            while (hasNext as Boolean) {
                val info = cursor.next()
                slotV = sink
                slotW = listener
                slotX = cursor
                label = 2
                if (sink.emit(info, this) === suspended) {
                    return suspended
                }
                slotV = sink
                slotW = listener
                slotX = cursor
                label = 1
                hasNext = cursor.hasNext(this)
                if (hasNext === suspended) {
                    return suspended
                }
            }
        } catch (e: Throwable) {
            // Failures, including cancellation while suspended, still unregister the listener
            // before propagating.
            backend.removeListener(listener)
            throw e
        }
        // When the channel is exhausted, the listener is unregistered and the body finishes with
        // Unit.
        backend.removeListener(listener)
        return Unit
    }

    /**
     * Runs one media download step on the background dispatcher, then removes the URL in slotW
     * from the loader. The removal after the download runs on both the direct and the resumed
     * path, but a thrown failure skips it.
     */
    private fun downloadMedia(result: Any?): Any? {
        val mediaUrl = slotW as String
        val loader = slotV as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.l
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        // A resume at label 1 only has to check the background step's result before the removal
        // below.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            CoroutineSupport.throwOnFailure(result)
        } else {
            CoroutineSupport.throwOnFailure(result)
            val downloader = loader.b
            val file = slotX as File
            val extra = slotY as String
            val stream = slotZ as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.b
            // Set before the call, so a suspension resumes in the label 1 branch.
            label = 1
            // runWithContext runs the block on the background dispatcher and suspends this
            // coroutine until the block finishes.
            if (CoroutineHelpers.runWithContext(
                    DispatcherPool.background,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.d(
                        downloader, mediaUrl, file, stream, extra, null,
                    ),
                    this,
                ) === suspended
            ) {
                return suspended
            }
        }
        // Reached whether the download completed without suspending or resumed later. A failure
        // thrown by throwOnFailure skips these removals.
        loader.f.remove(mediaUrl)
        loader.g.remove(mediaUrl)
        return Unit
    }

    /**
     * Publishes render state on VastActivity, runs the load block in a new scope and returns its
     * result. resetVastState runs on both success and failure, so the shared fields and the screen
     * are cleared once the call ends.
     */
    private fun showVastAd(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val loaded: Any?
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // A failure delivered on resume still tears down the ad state before it is rethrown.
            try {
                CoroutineSupport.throwOnFailure(result)
            } catch (e: Throwable) {
                resetVastState()
                throw e
            }
            loaded = result
        } else {
            CoroutineSupport.throwOnFailure(result)
            try {
                // These shared fields are set before the block runs, so they are in place while it
                // executes.
                VastActivity.b0 = slotV as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a
                val ad = slotW as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.o
                VastActivity.c0 = ad.h
                val block = VastLoadLambda(slotX as AdEventListener, slotY as Context, ad, slotZ as String, null)
                label = 1
                // withNewScope waits for the block and its child coroutines, and the block's
                // result becomes this body's return value.
                val outcome = ScopeHelpers.withNewScope(block, this)
                if (outcome === suspended) {
                    return suspended
                }
                loaded = outcome
            } catch (e: Throwable) {
                resetVastState()
                throw e
            }
        }
        // On success the state is cleared, and the loaded result is returned unchanged.
        resetVastState()
        return loaded
    }

    /** Closes the ad screen and clears the state shared with it. */
    private fun resetVastState() {
        val activity = VastActivity.a0.get() as VastActivity?
        activity?.finish()
        // Clears the fields that showVastAd sets (b0 and c0) together with d0 and g0.
        VastActivity.d0 = null
        VastActivity.b0 = null
        VastActivity.g0 = null
        VastActivity.c0 = null
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.a.d()
    }

    /** Drops the observer, releases the runner's job and unregisters the runner. */
    private fun releaseRunner(job: JobHandle, observerHandle: ObserverHandle) {
        observerHandle.dispose()
        val runner = slotX as CompositionRunner
        synchronized(runner.stateLock) {
            // Clears the job only if it is still the one this run installed, so a later run that
            // has taken over keeps its job.
            if (runner.runnerJob === job) {
                runner.runnerJob = null
            }
            // deriveState recomputes the runner's state under the same lock, now that the job may
            // be gone.
            runner.deriveState()
        }
        // Unregistering happens after the lock is released.
        RunnerTracking.unregister((slotX as CompositionRunner).runnerInfo)
    }

    /**
     * Makes a fresh instance at label 0 for one invocation, with the same kind and captured slots.
     * Kinds 0, 1, 6, 8, 10, 12, 13, 14 and 15 store the invoke value in slotV. The others ignore
     * it; for example, kind 7 copies all five slots and drops value.
     */
    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        return when (kind) {
            0 -> MultiTaskSuspendLambda(slotW, slotX, slotY, slotZ, completion, 0).also { it.slotV = value }
            1 -> MultiTaskSuspendLambda(slotW, slotX, slotY, slotZ, completion, 1).also { it.slotV = value }
            2 -> MultiTaskSuspendLambda(slotV, slotW, slotX, slotY, slotZ, completion, 2)
            3 -> MultiTaskSuspendLambda(slotV, slotW, slotX, slotY, slotZ, completion, 3)
            // Kind 4 rebuilds from the view model alone, so slot values saved by an earlier run
            // are not carried over.
            4 -> MultiTaskSuspendLambda(slotZ as AlarmViewModel, completion)
            5 -> MultiTaskSuspendLambda(slotV, slotW, slotX, slotY, slotZ, completion, 5)
            6 -> MultiTaskSuspendLambda(slotW, slotX, slotY, slotZ, completion, 6).also { it.slotV = value }
            7 -> MultiTaskSuspendLambda(slotV, slotW, slotX, slotY, slotZ, completion, 7)
            8 -> MultiTaskSuspendLambda(slotW, slotX, slotY, slotZ, completion, 8).also { it.slotV = value }
            9 -> MultiTaskSuspendLambda(slotV, slotW, slotX, slotY, slotZ, completion, 9)
            10 -> MultiTaskSuspendLambda(slotX, slotY, slotZ, completion, 10).also { it.slotV = value }
            // Kind 11 keeps its target from slotV and ignores value.
            11 -> MultiTaskSuspendLambda(slotY as SeekableTransition, slotV, slotZ as TransitionController, completion)
            12 -> MultiTaskSuspendLambda(
                slotW as PointerScope,
                slotX as Function3<*, *, *, *>,
                slotY as Function1<*, *>,
                slotZ as PressTracker,
                completion,
            ).also { it.slotV = value }
            13 -> MultiTaskSuspendLambda(slotW, slotX, slotY, slotZ, completion, 13).also { it.slotV = value }
            14 -> MultiTaskSuspendLambda(slotY as WindowInfoSource, slotZ as Activity, completion)
                .also { it.slotV = value }
            15 -> MultiTaskSuspendLambda(slotX, slotY, slotZ, completion, 15).also { it.slotV = value }
            16 -> MultiTaskSuspendLambda(slotV, slotW, slotX, slotY, slotZ, completion, 16)
            17 -> MultiTaskSuspendLambda(slotV, slotW, slotX, slotY, slotZ, completion, 17)
            else -> MultiTaskSuspendLambda(slotV, slotW, slotX, slotY, slotZ, completion, 18)
        }
    }

    /**
     * Runs each invocation on a new instance, so this instance keeps label 0 and its slots and can
     * be invoked again.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        if (kind == 0) {
            // This body never completes normally.
            (create(p1, p2 as CoroutineContinuation) as MultiTaskSuspendLambda).invokeSuspend(Unit)
            // Reports suspension to the caller whatever the first step returned.
            return CoroutineState.COROUTINE_SUSPENDED
        }
        return (create(p1, p2 as CoroutineContinuation) as MultiTaskSuspendLambda).invokeSuspend(Unit)
    }

    /**
     * Dispatches to the body chosen by kind. Each body returns COROUTINE_SUSPENDED when it stops
     * and is re-entered here with the resume result.
     */
    override fun invokeSuspend(result: Any?): Any? {
        return when (kind) {
            // Text input session: builds a platform session for the host's view, publishes it in
            // the holder, then hands it to the host, which suspends while the session lasts. The
            // holder's session is cleared whenever this body fails or is cancelled.
            0 -> {
                val sessionHolder = slotY as InputSessionHolder
                val host = slotW as TextInputHost
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                if (label == 0) {
                    CoroutineSupport.throwOnFailure(result)
                    val scope = slotV as TaskScope
                    val viewHandle = CompositeHandle(host.view)
                    val session = PlatformInputSession(
                        host.view,
                        SessionRequestCallback(slotZ as InputRequestFactory),
                        viewHandle,
                    )
                    // The extra task runs in the invoke scope only when the feature flag is on,
                    // and it shares viewHandle with the session.
                    if (InputFeatureFlags.isEnabled) {
                        CoroutineHelpers.launchJob(scope, null, null, ScopedTaskLambda(sessionHolder, viewHandle, null, 4), 3)
                    }
                    val onSession = slotX as Function1<Any?, Any?>?
                    onSession?.invoke(session)
                    // Published before startSession, so the holder already refers to the session
                    // while the host runs it.
                    sessionHolder.session = session
                    try {
                        label = 1
                        host.startSession(session, this)
                        // Reports suspension regardless of what startSession returned, so the body
                        // continues only through the label 1 branch.
                        return suspended
                    } catch (e: Throwable) {
                        sessionHolder.session = null
                        throw e
                    }
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // A resume always ends in a throw, either the delivered failure or
                    // NothingValueException, and the holder is cleared first.
                    try {
                        CoroutineSupport.throwOnFailure(result)
                        throw NothingValueException(0)
                    } catch (e: Throwable) {
                        sessionHolder.session = null
                        throw e
                    }
                }
            }
            // Gesture detection: stores the config resolved for the target in detector.current,
            // then runs detect. The start callback carries the config, slotZ and the scope, and
            // the end callback is bound to the detector and target.
            1 -> {
                val target = slotY as GestureTarget
                val config = slotX as GestureConfig
                val detector = slotW as GestureDetector
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineSupport.throwOnFailure(result)
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val scope = slotV
                    detector.current = GestureConfig.resolve(config, target)
                    val onStart = StartCallback(config, 6, slotZ, scope)
                    val onEnd = EndCallback(config, 2, detector, target)
                    // A resume at label 1 only checks for failure, since the body has no work left
                    // after detect.
                    label = 1
                    if (detector.detect(onStart, onEnd, this) === suspended) {
                        return suspended
                    }
                }
                Unit
            }
            // Collects a flow built around slotW into a collector bound to the input state and
            // slotX through slotZ. The state is disposed through InputCleanup on completion, on
            // failure at start and on failure at resume.
            2 -> {
                val state = slotV as InputState
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        CoroutineSupport.throwOnFailure(result)
                    } catch (e: Throwable) {
                        InputCleanup.dispose(state)
                        throw e
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    try {
                        val flow = androidx.compose.runtime.d.n(StateSnapshotLambda(slotW, 1))
                        val collector = ValueCollector(state, slotX, slotY, slotZ, 2)
                        label = 1
                        if (flow.collect(collector, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        InputCleanup.dispose(state)
                        throw e
                    }
                }
                // This dispose covers the normal path; the two catch blocks cover failures.
                InputCleanup.dispose(state)
                Unit
            }
            // Brings the caret into view: maps the selection end into the transformed text, finds
            // its cursor rectangle in the layout and asks the requester to show it.
            3 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineSupport.throwOnFailure(result)
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val requester = slotV as ViewRequester
                    val fieldValue = slotW as TextFieldValueData
                    val delegate = (slotX as InputState).delegate
                    val layout = (slotY as LayoutResultHolder).result
                    val mapper = slotZ as OffsetMapper
                    // Set before the request, so a suspension resumes in the check-only branch.
                    label = 1
                    val offset = mapper.toTransformed(TextRangeUtils.end(fieldValue.selection))
                    // An offset inside the text uses its own rectangle, and an offset at the very
                    // end uses the character before it. Example: text "abc" has length 3, so
                    // offset 3 takes cursorRect(2), while offset 1 takes cursorRect(1).
                    val rect = if (offset < layout.layoutInput.text.value.length) {
                        layout.cursorRect(offset)
                    } else if (offset != 0) {
                        layout.cursorRect(offset - 1)
                    } else {
                        // Empty text: a one pixel wide caret as tall as the default line.
                        val size = TextMeasure.minSize(delegate.style, delegate.density, delegate.fontResolver)
                        // The height comes from the low 32 bits of the packed value returned by
                        // minSize.
                        CursorRect(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
                    }
                    if (requester.request(rect, this) === suspended) {
                        return suspended
                    }
                }
                Unit
            }
            // Reloads alarms from the database and replaces the UI state with them. The query runs
            // against the database behind the view model's alarm source. The mapped list is
            // written with compareAndSet against the value read before the query, and if the cell
            // changed meanwhile, the body reads it again and re-queries.
            4 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                var viewModel: AlarmViewModel
                var cell: StateCell
                var current: Any?
                var state: AlarmUiState
                var rows: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // On resume, the cell, view model and read value saved before the query are
                    // restored, and result holds the rows.
                    state = slotY as AlarmUiState
                    current = slotV
                    viewModel = slotX as AlarmViewModel
                    cell = slotW as StateCell
                    CoroutineSupport.throwOnFailure(result)
                    rows = result
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    viewModel = slotZ as AlarmViewModel
                    cell = viewModel.uiState
                    current = cell.value
                    state = current as AlarmUiState
                    val source = viewModel.alarmSource
                    // Saved before the query, because the query may suspend and resume this body
                    // later.
                    slotW = cell
                    slotX = viewModel
                    slotV = current
                    slotY = state
                    label = 1
                    rows = ContextUtils.querySuspending(
                        this,
                        ((source as CompositeHandle).delegate as AlarmDao).database as LocalDatabase,
                        AlarmQueryLambda(6),
                        true,
                        false,
                    )
                    if (rows === suspended) {
                        return suspended
                    }
                }
                // Retries until the loaded alarms replace the state without a concurrent change.
                while (true) {
                    val iterable = rows as Iterable<*>
                    // Presizes the list to the row count when the rows form a Collection, and to
                    // 10 otherwise.
                    val list = ArrayList<AlarmEntry>(if (iterable is Collection<*>) iterable.size else 10)
                    for (time in iterable as Iterable<AlarmTime>) {
                        val id = time.id
                        val enabled = time.isEnabled
                        // Example: a row with hour 7 and minute 30 becomes 07:30. An hour outside
                        // 0 to 23 or a minute outside 0 to 59 makes LocalTime.of throw
                        // DateTimeException.
                        val alarmTime = LocalTime.of(time.hour, time.minute)
                        list.add(AlarmEntry(id, alarmTime, enabled))
                    }
                    // Succeeds only if the cell still holds the same value read before the query,
                    // and then the body ends.
                    if (cell.compareAndSet(current, AlarmUiState(list))) {
                        return Unit
                    }
                    // The write lost a race, so the body re-reads the cell and queries again,
                    // saving state as on first entry.
                    current = cell.value
                    state = current as AlarmUiState
                    val source = viewModel.alarmSource
                    slotW = cell
                    slotX = viewModel
                    slotV = current
                    slotY = state
                    label = 1
                    rows = ContextUtils.querySuspending(
                        this,
                        ((source as CompositeHandle).delegate as AlarmDao).database as LocalDatabase,
                        AlarmQueryLambda(6),
                        true,
                        false,
                    )
                    if (rows === suspended) {
                        return suspended
                    }
                }
                @Suppress("UNREACHABLE_CODE")
                Unit
            }
            // Sends one data set update through the client in slotV. If the result has items, it
            // recomputes the day summary for date from the matching series. In either case the
            // kind is removed from pendingKinds and the activity is told the date was updated.
            5 -> {
                val date = slotZ as String
                val dataKind = slotY as DataKind
                val activity = slotX as DataTransferActivity
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val outcome: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineSupport.throwOnFailure(result)
                    outcome = result
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val client = slotV
                    val requests = listOf(slotW as DataSetRequest)
                    label = 1
                    outcome = (client as DataSetClient).updateDataSets(requests, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // An empty result still clears the pending kind and notifies, but it logs an error
                // and leaves the summaries untouched.
                if (!((outcome as DataSetResult).items as Collection<*>).isEmpty()) {
                    activity.transferViewModel().pendingKinds.remove(dataKind)
                    // Ordinal 0 totals counts, 1 averages rates and 2 totals amounts. Any other
                    // ordinal throws NoBranchMatchedException.
                    when (dataKind.ordinal) {
                        0 -> {
                            val viewModel = activity.transferViewModel()
                            val summaries = viewModel.summaries
                            val series = viewModel.countState.value as CountSeries?
                            val points = series?.points
                            // A missing series counts as no points. Example: counts 100 and 250
                            // give 350.
                            var total = 0
                            for (point in (points ?: emptyList<Any?>()) as Iterable<*>) {
                                total += (point as CountPoint).count
                            }
                            // An absent key gets a new summary, and a present non-null summary is
                            // copied with the new count. A present key mapped to null leaves the
                            // map unchanged.
                            if (summaries.containsKey(date)) {
                                val summary = summaries.get(date) as DailySummary?
                                if (summary != null) {
                                    summaries.put(date, summary.copy(count = total))
                                }
                            } else {
                                summaries.put(date, DailySummary(date = date, count = total))
                            }
                        }
                        1 -> {
                            val viewModel = activity.transferViewModel()
                            val summaries = viewModel.summaries
                            val series = viewModel.rateState.value as RateSeries?
                            val points = series?.points
                            var sum = 0.0f
                            var count = 0.0f
                            for (point in (points ?: emptyList<Any?>()) as Iterable<*>) {
                                sum += (point as RatePoint).rate.toFloat()
                                count += 1.0f
                            }
                            // Example: rates 60, 70 and 80 give 210 / 3 = 70.0, stored as 70.
                            // Rates 61 and 62 give 61.5, which toInt truncates to 61. With no
                            // points the division is 0 / 0, NaN, and NaN.toInt() is 0.
                            val average = sum / count
                            if (summaries.containsKey(date)) {
                                val summary = summaries.get(date) as DailySummary?
                                if (summary != null) {
                                    summaries.put(date, summary.copy(rate = average.toInt()))
                                }
                            } else {
                                summaries.put(date, DailySummary(date = date, rate = average.toInt()))
                            }
                        }
                        2 -> {
                            val viewModel = activity.transferViewModel()
                            val summaries = viewModel.summaries
                            val series = viewModel.amountState.value as AmountSeries?
                            val points = series?.points
                            // Amounts are summed as Float; for example, 1.5 and 2.25 give 3.75.
                            var total = 0.0f
                            for (point in (points ?: emptyList<Any?>()) as Iterable<*>) {
                                total += (point as AmountPoint).amount
                            }
                            if (summaries.containsKey(date)) {
                                val summary = summaries.get(date) as DailySummary?
                                if (summary != null) {
                                    summaries.put(date, summary.copy(amount = total))
                                }
                            } else {
                                summaries.put(date, DailySummary(date = date, amount = total))
                            }
                        }
                        else -> throw NoBranchMatchedException(0)
                    }
                    activity.onDataSetUpdated(date)
                } else {
                    activity.transferViewModel().pendingKinds.remove(dataKind)
                    activity.onDataSetUpdated(date)
                    CoroutineHelpers.logError("There was an error updating the DataSet -> Empty", "DataTransfer")
                }
                Unit
            }
            // Through repeatOnStage, runs a forwarding block whenever the lifecycle in slotW
            // reaches the stage in slotX. The block gets slotY, slotZ and the invoke scope, and
            // this body suspends until repeatOnStage returns.
            6 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineSupport.throwOnFailure(result)
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val scope = slotV
                    val owner = slotW as LifecycleRef
                    val stage = slotX as LifecycleStage
                    val block = ForwardingLambda(slotY, slotZ, scope, null, 21)
                    label = 1
                    if (LifecycleHelpers.repeatOnStage(owner, stage, block, this) === suspended) {
                        return suspended
                    }
                }
                Unit
            }
            // Collects the hub's events into a collector built from slotW through slotZ, and the
            // body ends when that collection ends.
            7 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineSupport.throwOnFailure(result)
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val events = (slotV as EventHub).events
                    val collector = ValueCollector(slotW, slotX, slotY, slotZ, 4)
                    label = 1
                    if (events.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                Unit
            }
            // Drives a back transition on a stack navigator. With at least two entries, it resets
            // progress to 0, prepares the top entry and the one under it, collects the back
            // progress flow from slotV and pops the top entry once collection ends. Cancellation
            // only clears the in-progress flag and leaves the stack unchanged.
            8 -> {
                val progress = slotY as TransitionProgress
                val inProgress = slotZ as MutableValue
                val navigator = slotW as StackNavigator
                val entries: ReadableValue = slotX as MutableValue
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val resumedAt = label
                // On first entry slotV holds the progress flow. After the first suspension it
                // holds the saved top entry instead.
                val saved = slotV
                val entry: StackEntry?
                if (resumedAt != 0) {
                    if (resumedAt != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    entry = saved as StackEntry?
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    // Example: entries [Home, Details] has size 2, so Details is the top entry and
                    // Home, at index size - 2, is also prepared. With one entry nothing is
                    // prepared, and entry stays null.
                    if ((entries.value as List<*>).size > 1) {
                        progress.setProgress(0.0f)
                        entry = (entries.value as List<*>).lastOrNull() as StackEntry?
                        navigator.state().prepareTransition(entry!!)
                        val previous = (entries.value as List<*>)[(entries.value as List<*>).size - 2] as StackEntry
                        navigator.state().prepareTransition(previous)
                    } else {
                        entry = null
                    }
                }
                try {
                    if (resumedAt != 0) {
                        CoroutineSupport.throwOnFailure(result)
                    } else {
                        val collector = BackProgressCollector(entries, 5, inProgress, progress)
                        // Replaces the flow in slotV with the entry, which a resume reads back as
                        // saved.
                        slotV = entry
                        label = 1
                        if ((saved as DataFlow).collect(collector, this) === suspended) {
                            return suspended
                        }
                    }
                    // The size is read again after collection, so the pop happens only if at least
                    // two entries remain at that point.
                    if ((entries.value as List<*>).size > 1) {
                        inProgress.value = false
                        navigator.pop(entry!!, false)
                    }
                } catch (e: CancellationException) {
                    if ((entries.value as List<*>).size > 1) {
                        inProgress.value = false
                    }
                }
                Unit
            }
            // Builds a render job from the context, the request's target, the options and the
            // callback, plus a flag that is true when slotZ is non-null, and runs it. The job's
            // result, whether returned directly or delivered on resume, is this body's result.
            9 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineSupport.throwOnFailure(result)
                    return result
                }
                CoroutineSupport.throwOnFailure(result)
                val context = slotV as RenderContext
                val job = RenderJob(
                    context,
                    (slotW as RenderRequest).target,
                    0,
                    context,
                    slotX as RenderOptions,
                    slotY as RenderCallback,
                    slotZ != null,
                )
                label = 1
                job.run(context, this)
            }
            // Runs a composition runner loop. Under the runner's lock, it refuses to start if the
            // runner has a close cause, is at or below ShuttingDown, or already has a job. It then
            // installs this coroutine's job, adds an apply observer, registers the runner in the
            // shared active set, invalidates the compositions and runs the recompose loop in a new
            // scope. releaseRunner undoes the job and the observer and unregisters the runner on
            // completion or failure.
            10 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val job: JobHandle
                val observerHandle: ObserverHandle
                if (label == 0) {
                    CoroutineSupport.throwOnFailure(result)
                    job = ContextUtils.jobOf((slotV as TaskScope).coroutineContext)
                    val runner = slotX as CompositionRunner
                    synchronized(runner.stateLock) {
                        val cause = runner.closeCause
                        if (cause != null) {
                            // A recorded close cause is rethrown unchanged.
                            throw cause
                        }
                        // Compares run states by order, so ShuttingDown and every state below it
                        // block a start.
                        if ((runner.runState.value as RunnerState) <= RunnerState.ShuttingDown) {
                            throw IllegalStateException("Recomposer shut down")
                        }
                        if (runner.runnerJob != null) {
                            throw IllegalStateException("Recomposer already running")
                        }
                        runner.runnerJob = job
                        runner.deriveState()
                    }
                    val observer = RunnerObserver(slotX, 7)
                    SnapshotRegistry.advance(SnapshotRegistry.current)
                    synchronized(SnapshotRegistry.lock) {
                        SnapshotRegistry.applyObservers = SnapshotRegistry.applyObservers + observer
                    }
                    observerHandle = ObserverHandle(observer, 2)
                    val info = (slotX as CompositionRunner).runnerInfo
                    // Appends this runner to the shared ordered set, retrying on concurrent updates.
                    while (true) {
                        val cell = CompositionRunner.activeRunners
                        val value = cell.value as OrderedSetState
                        var set = value as LinkedOrderedSet
                        val sentinel = LinkSentinel.NONE
                        val links = set.links
                        // Example: in {A}, A is linked (NONE, NONE); adding B gives A (NONE, B)
                        // and B (A, NONE), with first A and last B. In an empty set, info becomes
                        // both first and last.
                        if (!links.containsKey(info)) {
                            if (set.isEmpty()) {
                                val updated = links.plusEntry(info, LinkEntry(sentinel, sentinel))
                                set = LinkedOrderedSet(info, info, updated)
                            } else {
                                val last = set.last
                                val lastEntry = links.get(last)!! as LinkEntry
                                val updated = links.plusEntry(last, LinkEntry(lastEntry.previous, info))
                                    .plusEntry(info, LinkEntry(last, sentinel))
                                set = LinkedOrderedSet(set.first, info, updated)
                            }
                        }
                        // If info was already present, set is unchanged and no write is needed.
                        // Otherwise, a failed compareAndSet means another thread changed the set,
                        // and the loop retries from the new value.
                        if (value !== set && !cell.compareAndSet(value, set)) {
                            continue
                        }
                        break
                    }
                    try {
                        val owner = slotX as CompositionRunner
                        val compositions: List<*>
                        synchronized(owner.stateLock) {
                            compositions = owner.collectCompositions()
                        }
                        val size = (compositions as Collection<*>).size
                        // The list is taken under the lock, but invalidation runs outside it.
                        for (i in 0 until size) {
                            (compositions[i] as ComposedContent).invalidateAll()
                        }
                        val loop = RecomposeLoop(slotY, slotZ, null, 6)
                        // Saves the job and observer handle so releaseRunner can use them after a
                        // resume.
                        slotV = job
                        slotW = observerHandle
                        label = 1
                        if (ScopeHelpers.withNewScope(loop, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        releaseRunner(job, observerHandle)
                        throw e
                    }
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    observerHandle = slotW as ObserverHandle
                    job = slotV as JobHandle
                    try {
                        CoroutineSupport.throwOnFailure(result)
                    } catch (e: Throwable) {
                        releaseRunner(job, observerHandle)
                        throw e
                    }
                }
                releaseRunner(job, observerHandle)
                Unit
            }
            // Seeks a transition to the target in slotV. Stage 0 restarts the transition if the
            // target differs from the current state, then reads the pending target under the
            // transition's mutex. Stage 2 runs pending animations after a frame wait. Stage 3
            // animates the remaining fraction unless the target state already matches. Stage 4
            // applies the target and completes the seek, and stage 5 resets the fraction after
            // completion.
            11 -> {
                val targetVector = SeekableTransition.targetVector
                val controller = slotZ as TransitionController
                var velocity = SeekableTransition.zeroVector
                val target = slotV
                val transition = slotY as SeekableTransition
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                var stage = label
                when (stage) {
                    0, 1 -> {
                        val lock: SuspendLock
                        val owner: SeekableTransition
                        if (stage == 0) {
                            CoroutineSupport.throwOnFailure(result)
                            val current = (transition.currentStateHolder as ObservableState).value
                            // For a new target, animations and fraction restart from zero, the old
                            // current state is applied as initial state and the target becomes the
                            // current state.
                            if (target != current) {
                                SeekableTransition.resetAnimations(transition)
                                transition.setFraction(0.0f)
                                controller.updateTarget(target)
                                controller.setPlayTime(0L)
                                transition.applyInitialState(current)
                                (transition.currentStateHolder as ObservableState).value = target
                            }
                            val mutex = transition.mutex
                            slotW = mutex
                            slotX = transition
                            label = 1
                            if (mutex.lock(this) === suspended) {
                                return suspended
                            }
                            lock = mutex
                            owner = transition
                        } else {
                            owner = slotX as SeekableTransition
                            lock = slotW as SuspendMutex
                            CoroutineSupport.throwOnFailure(result)
                        }
                        // The mutex is released in finally, whether reading the pending target
                        // succeeds or throws.
                        val pending = try {
                            owner.pendingTarget
                        } finally {
                            lock.unlock(null)
                        }
                        // A target equal to the pending one skips the frame wait and the pending
                        // animations.
                        if (target == pending) {
                            stage = 3
                        } else {
                            slotW = null
                            slotX = null
                            label = 2
                            // With no frame recorded yet (lastFrameNanos is Long.MIN_VALUE), it
                            // waits on the context's frame clock; otherwise it waits through the
                            // transition's own frame method.
                            val frameResult = if (transition.lastFrameNanos == Long.MIN_VALUE) {
                                ContextTools.frameClockOf(context).awaitFrame(transition.frameCallback, this)
                            } else {
                                transition.awaitNextFrame(this)
                            }
                            if (frameResult === suspended) {
                                return suspended
                            }
                            stage = 2
                        }
                    }
                    // A resume at stage 2, 3 or 4 continues below, from the step after the one
                    // that suspended.
                    2, 3, 4 -> CoroutineSupport.throwOnFailure(result)
                    5 -> {
                        CoroutineSupport.throwOnFailure(result)
                        transition.setFraction(0.0f)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (stage == 2) {
                    label = 3
                    if (SeekableTransition.runPendingAnimations(transition, this) === suspended) {
                        return suspended
                    }
                    stage = 3
                }
                if (stage == 3) {
                    // Nothing is left to animate when the target state already equals the target.
                    if ((transition.targetStateHolder as ObservableState).value == target) {
                        return Unit
                    }
                    // Builds or resets the seek animation for the remaining fraction, but only
                    // while the fraction is below 1.
                    if (transition.currentFraction() < 1.0f) {
                        var animation = transition.animation
                        if (animation == null || null != animation.spec) {
                            val spec = animation?.spec
                            if (spec != null) {
                                val initialVelocity = animation!!.velocity
                                velocity = spec.velocityAt(
                                    animation.progressNanos,
                                    animation.value,
                                    targetVector,
                                    initialVelocity ?: velocity,
                                ) as FloatVector
                            } else if (animation != null && animation.progressNanos != 0L) {
                                val duration = animation.totalDurationNanos
                                // Example: a duration of 500,000,000 ns is 0.5 s, giving velocity
                                // 1 / 0.5 = 2.0 per second. A zero or negative duration keeps the
                                // zero velocity, and a duration of Long.MIN_VALUE falls back to
                                // the transition's total.
                                val seconds = (if (duration == Long.MIN_VALUE) transition.totalDurationNanos else duration) / 1E09f
                                if (!(seconds <= 0.0f)) {
                                    velocity = FloatVector(1.0f / seconds)
                                }
                            }
                            if (animation == null) {
                                animation = SeekAnimation()
                            }
                            val value = animation.value
                            animation.spec = null
                            animation.finished = false
                            animation.start = transition.currentFraction()
                            value.set(transition.currentFraction(), 0)
                            val total = transition.totalDurationNanos
                            animation.totalDurationNanos = total
                            animation.progressNanos = 0L
                            animation.velocity = velocity
                            // Example: fraction 0.25 and total 400,000,000 ns give (1 - 0.25) *
                            // 400,000,000 = 300,000,000 ns still to run.
                            animation.durationNanos = MathUtils.roundToLong((1.0 - transition.currentFraction()) * total)
                            transition.animation = animation
                        }
                    }
                    slotW = null
                    slotX = null
                    label = 4
                    if (SeekableTransition.animateToTarget(transition, this) === suspended) {
                        return suspended
                    }
                }
                transition.applyInitialState(target)
                label = 5
                if (SeekableTransition.completeSeek(transition, this) === suspended) {
                    return suspended
                }
                // Resets the fraction when completeSeek returns without suspending; the stage 5
                // branch does the same after a resume.
                transition.setFraction(0.0f)
                Unit
            }
            // Runs the gesture loop on the pointer scope with a handler built from the task scope
            // in slotV, the press and tap callbacks and the press tracker.
            12 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineSupport.throwOnFailure(result)
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val scope = slotV as TaskScope
                    val pointerScope = slotW as PointerScope
                    val handler = GestureHandlerLambda(
                        scope,
                        slotX as Function3<*, *, *, *>,
                        slotY as Function1<*, *>,
                        slotZ as PressTracker,
                        null,
                    )
                    label = 1
                    if (CoroutineSupport.runGestureLoop(pointerScope, handler, this) === suspended) {
                        return suspended
                    }
                }
                Unit
            }
            // Sets up press and tap handling: builds a press handler and a tap callback, creates a
            // press tracker for the pointer scope, and runs a kind 12 body with them inside a new
            // scope.
            13 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineSupport.throwOnFailure(result)
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val pointerScope = slotV as PointerScope
                    val pressHandler = PressHandler(slotW as TaskScope, slotX as MutableValue, slotY as InteractionTracker, null)
                    val tapCallback = TapCallback(slotZ, 4)
                    // Set before the tracker is created and the inner block runs, so a suspension
                    // resumes in the check-only branch.
                    label = 1
                    // The pointer scope is cast to DensityScope; a scope of any other type makes
                    // the cast throw.
                    val tracker = PressTracker(pointerScope as DensityScope)
                    val outcome = ScopeHelpers.withNewScope(
                        MultiTaskSuspendLambda(pointerScope, pressHandler, tapCallback, tracker, null),
                        this,
                    )
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                Unit
            }
            14 -> collectLayoutUpdates(result)
            // Producer body: first sends the initial value to the channel. If slotY holds a flow,
            // it then collects that flow into a collector bound to the threshold, job holder,
            // scope and initial value; otherwise it waits for the channel to close.
            15 -> {
                val threshold = slotZ as IntHolder
                val initial = slotX as IntHolder
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val holder: JobHolder
                val scope: ProducerScopeHandle
                when (label) {
                    0 -> {
                        CoroutineSupport.throwOnFailure(result)
                        scope = slotV as ProducerScopeHandle
                        holder = JobHolder(0)
                        // On first entry, the initial value is sent before any source is read.
                        val message = IntMessage(initial.value)
                        slotV = scope
                        slotW = holder
                        label = 1
                        if ((scope as ChannelProducer).channel.sendElement(this, message) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        holder = slotW as JobHolder
                        scope = slotV as ProducerScopeHandle
                        CoroutineSupport.throwOnFailure(result)
                    }
                    // A resume at label 2 or 3 means the wait or the collection has finished, so
                    // the body ends.
                    2, 3 -> {
                        CoroutineSupport.throwOnFailure(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val source = slotY as DataFlow?
                if (source == null) {
                    // The delayed task starts only when the threshold is nonzero and the holder
                    // has no job yet, and the holder keeps the launched job.
                    if (threshold.value != 0 && holder.job == null) {
                        holder.job = CoroutineHelpers.launchJob(
                            scope, null, null, DelayedTaskLambda(threshold, holder, initial, scope, null, 29), 3,
                        )
                    }
                    val onClose = com.moloco.sdk.acm.services.c(holder, 13)
                    // Clears the saved slots before the long wait, since nothing after it reads
                    // them.
                    slotV = null
                    slotW = null
                    label = 2
                    if (CoroutineHelpers.awaitChannelClose(scope, onClose, this) === suspended) {
                        return suspended
                    }
                } else {
                    val flow = ContextTools.wrapFlow(source)
                    val collector = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.k0(
                        threshold, holder, scope, initial,
                    )
                    slotV = null
                    slotW = null
                    label = 3
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                Unit
            }
            16 -> downloadMedia(result)
            17 -> showVastAd(result)
            else -> {
                // Sends an HTTP request to url and returns true when the response status is at or
                // above LOWER_BOUND and below UPPER_BOUND. The method is HttpVerb.selected, and a
                // non-blank header value adds headers. The body is the payload, or an empty body
                // when the payload is null.
                val url = slotW as String
                val bodyClass = ByteArray::class.java
                var type: KType? = null
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val response: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineSupport.throwOnFailure(result)
                    response = result
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val client = slotV as HttpClientRef
                    val headerValue = slotX as String?
                    val payload = slotY as ByteArray?
                    val options = slotZ as RequestOptions
                    val builder = RequestBuilder()
                    builder.setMethod(HttpVerb.selected)
                    RequestUrls.setUrl(builder, url)
                    // A null, empty or whitespace-only header value adds no headers.
                    if (headerValue != null && !headerValue.isBlank()) {
                        RequestUrls.addHeaders(builder, com.moloco.sdk.acm.db.d(headerValue, 12))
                    }
                    // A null payload sends EmptyBody typed as ByteArray. An OutgoingBody is sent
                    // as given with no body type, and any other payload is sent typed as
                    // ByteArray.
                    if (payload == null) {
                        builder.body = EmptyBody.INSTANCE
                        val kClass = ReflectionHelper.factory.getOrCreateKotlinClass(bodyClass)
                        try {
                            // If typeOf throws, the failure is ignored, and the descriptor carries
                            // a null type alongside the class.
                            type = ReflectionHelper.typeOf(bodyClass)
                        } catch (e: Throwable) {
                        }
                        builder.setBodyType(TypeDescriptor(kClass, type))
                    } else if ((payload as Any) is OutgoingBody) {
                        builder.body = payload
                        builder.setBodyType(null)
                    } else {
                        builder.body = payload
                        val kClass = ReflectionHelper.factory.getOrCreateKotlinClass(bodyClass)
                        try {
                            type = ReflectionHelper.typeOf(bodyClass)
                        } catch (e: Throwable) {
                        }
                        builder.setBodyType(TypeDescriptor(kClass, type))
                    }
                    RequestSetup.apply(builder, options)
                    com.moloco.sdk.internal.publisher.e0.l(builder, 5000L)
                    // Set again after RequestSetup.apply and the following call, so the method is
                    // HttpVerb.selected whatever those steps wrote.
                    builder.setMethod(HttpVerb.selected)
                    val call = CompositeHandle(builder, client)
                    label = 1
                    response = call.execute(this)
                    if (response === suspended) {
                        return suspended
                    }
                }
                val status = (response as HttpResult).status()
                MolocoLogger.debugBuildLog("HttpClient", "Response status: " + status + " for url: " + url)
                // The lower bound is inclusive and the upper one exclusive, so a status equal to
                // UPPER_BOUND yields false.
                status.compareWith(HttpStatus.LOWER_BOUND) >= 0 && status.compareWith(HttpStatus.UPPER_BOUND) < 0
            }
        }
    }
}
