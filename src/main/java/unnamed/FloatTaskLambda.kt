/*
 * Implements four suspend blocks as one coroutine state machine selected by kind, each working
 * with a float amount plus owner and argument objects. invoke builds a fresh copy through create
 * and starts it with invokeSuspend(Unit). label records where to resume, and returning
 * COROUTINE_SUSPENDED hands control back until the continuation resumes this same object. Kind 0
 * saves an amount in ml through a data source, kind 1 applies a positive delta to a loader and
 * starts a job only for a zero amount, kind 2 animates a clock holder to the amount, and any other
 * kind runs frame steps while its scope is active.
 */
package unnamed

/**
 * owner and amount are var because the frame-loop kind stores them before suspending and reads
 * them back when it resumes.
 */
class FloatTaskLambda(
    var owner: Any?,
    var amount: Float,
    val argument: Any?,
    completion: TaskContinuation,
    val kind: Int,
) : SuspendLambda2(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 means first entry and 1 or 2 mean resumption after a suspension; any other value throws
     * IllegalStateException.
     */
    var label: Int = 0

    constructor(amount: Float, loader: OpenAdLoader2, item: WaterType, completion: TaskContinuation) :
        this(loader, amount, item, completion, 1)

    /**
     * owner starts null here and is set to the scope by create.
     */
    constructor(frameOwner: FrameOwner, completion: TaskContinuation) :
        this(null, 0f, frameOwner, completion, 3)

    override fun invokeSuspend(result: Any?): Any? =
        when (kind) {
            0 ->
                {
                    when (label) {
                        0 -> {
                            // throwOnFailure rethrows a failure delivered through result, so a
                            // failed resume ends the block.
                            ResultChecks.throwOnFailure(result)

                            val b = (owner as AlarmRepository).dataSource
                            val v = amount
                            val entryKey = argument as String
                            label = 1

                            // Whatever saveAmount returns is returned as is, including
                            // COROUTINE_SUSPENDED; on resume, label 1 passes the delivered result
                            // through.
                            b.saveAmount(v, entryKey, "ml", this)
                        }
                        1 -> {
                            ResultChecks.throwOnFailure(result)

                            result
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            1 ->
                {
                    val w = owner as OpenAdLoader2
                    val v = amount
                    val suspended = SuspendMarker.COROUTINE_SUSPENDED

                    when (label) {
                        0 -> {
                            ResultChecks.throwOnFailure(result)

                            // Only a positive amount applies a delta. With 3f, applyDelta runs and
                            // the v == 0f block is skipped, ending in Unit; with -1f, nothing
                            // runs; with 0f, only the block below runs.
                            if (v > 0f) {
                                label = 1
                                if (w.applyDelta(v, (w.currentState as MutableStateCell).value, this) === suspended) return suspended
                            }
                        }
                        1 -> ResultChecks.throwOnFailure(result)
                        2 -> {
                            ResultChecks.throwOnFailure(result)

                            return Unit
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }

                    if (v == 0f) {
                        val item = argument as WaterType
                        label = 2
                        val f = w.frameOwner
                        // No job starts when frameOwner is null, or when the target and current
                        // states both already equal item; otherwise a job is run on the loader's
                        // dispatcher.
                        val outcome =
                            if (f == null) {
                                Unit
                            } else if ((w.targetState as MutableStateCell).value == item &&
                                (w.currentState as MutableStateCell).value == item
                            ) {
                                Unit
                            } else {
                                val started = CoroutineUtils2.runIn(w.dispatcher, OpenAdLoader2Job(w, item, f, null), this)

                                // A non-suspended result is reduced to Unit so that only the
                                // suspension marker is passed up.
                                if (started !== suspended) Unit else started
                            }

                        if (outcome === suspended) return suspended
                    }

                    Unit
                }
            2 ->
                {
                    val suspended = SuspendMarker.COROUTINE_SUSPENDED

                    when (label) {
                        0 -> {
                            ResultChecks.throwOnFailure(result)

                            val c = (owner as ClockHolder).animator as AnimationHelper2
                            val v = amount
                            val f = v
                            val spec = argument as SourceFactory
                            label = 1

                            // Only suspension is checked; any value animateTo returns is discarded
                            // in favour of Unit.
                            if (AnimationHelper2.animateTo(c, f, spec, null, this, 12) === suspended) return suspended

                            Unit
                        }
                        1 -> {
                            ResultChecks.throwOnFailure(result)

                            Unit
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            else ->
                {
                    val coroutine = SuspendMarker.COROUTINE_SUSPENDED
                    val v: Float
                    val w: TaskScope
                    when (label) {
                        0 -> {
                            ResultChecks.throwOnFailure(result)
                            w = owner as TaskScope
                            // On first entry the scale factor is read from the scope's context. On
                            // resume it comes from amount, which was saved before suspending.
                            v = MotionScales.scaleFactor(w.coroutineContext)
                        }
                        1 -> {
                            v = amount
                            w = owner as TaskScope
                            ResultChecks.throwOnFailure(result)
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // Runs one frame step per iteration for as long as the scope stays active.
                    while (ScopeChecks.isActive(w)) {
                        val us = FrameLoop(argument as FrameOwner, v, 2)
                        // Locals do not survive a suspension, so the scope and scale are stored in
                        // fields and label is set to 1 before runFrame.
                        owner = w
                        amount = v
                        label = 1
                        // context is this continuation's coroutine context, so the frame clock
                        // found there decides when each step runs.
                        if (FrameClocks.of(context).runFrame(us, this) === coroutine) return coroutine
                    }
                    Unit
                }
        }

    /**
     * Each call returns a new instance carrying the same fields, so one lambda can be started
     * repeatedly. For the frame-loop kind, value becomes the owner; the other kinds ignore value.
     */
    override fun create(value: Any?, completion: TaskContinuation): TaskContinuation =
        when (kind) {
            0 ->
                FloatTaskLambda(
                    owner as AlarmRepository,
                    amount,
                    argument as String,
                    completion,
                    0,
                )
            1 ->
                FloatTaskLambda(
                    amount,
                    owner as OpenAdLoader2,
                    argument as WaterType,
                    completion,
                )
            2 -> FloatTaskLambda(owner as ClockHolder, amount, argument as SourceFactory, completion, 2)
            else ->
                FloatTaskLambda(
                    argument as FrameOwner,
                    completion,
                ).apply { this.owner = value }
        }

    /**
     * p1 must be a TaskScope and p2 a continuation, or the casts throw before create runs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as TaskScope, p2 as TaskContinuation) as FloatTaskLambda).invokeSuspend(Unit)
}
