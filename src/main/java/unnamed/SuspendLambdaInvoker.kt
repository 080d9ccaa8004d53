/*
 * Implements several suspendable handlers as one state-machine class. invoke(p1, p2, p3) builds a
 * fresh instance with the same kind and capture, stores p1 in scope and p2 in argument, and starts
 * it with invokeSuspend(Unit). invokeSuspend uses kind to pick a body and label to pick the resume
 * point. Before each suspending call, a body parks what it still needs in scope, argument or
 * capture and advances label. If the callee returns SuspendMarker.COROUTINE_SUSPENDED, the body
 * returns it, and a later resume with the callee's result enters the next label branch. The fields
 * hold the state of one run, which is why every invoke branch creates a new instance instead of
 * reusing the receiver.
 */
package unnamed

/**
 * Several suspend lambdas merged into one class; [kind] selects the body that runs.
 */
@Suppress("UNCHECKED_CAST")
class SuspendLambdaInvoker : SuspendLambdaBase, Function3<Any?, Any?, Any?, Any?> {
    /**
     * Resume point of the state machine: 0 before the first step, 1 after the first suspending
     * call, and 2 after the final proceedWith, emit, validate or redirect call. Any value a body
     * does not handle reaches its 'resume before invoke' error; kind 7 handles only 0 and 1.
     */
    @JvmField
    var label: Int = 0

    /**
     * Set by invoke to the body's receiver: a pipeline context, flow collector, request sender or
     * request builder. Bodies also reuse it across suspension for whatever the next step needs,
     * such as the call in kind 4 or the execution job in kind 7, and most clear it to null before
     * their final call.
     */
    @JvmField
    var scope: Any? = null

    /**
     * Holds the second invoke parameter. Kinds 1, 5 and 6 store it again before suspending so that
     * branch 1 can read it back. Kind 8 overwrites it with the body's type info.
     */
    @JvmField
    var argument: Any? = null

    /**
     * Selects the body in both invoke and invokeSuspend. Values 0 to 7 have their own branches,
     * and any other value falls to the else branches, which invoke re-creates as kind 8.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the object the body closes over: a block, validator list, client, client holder or
     * transform. Kind 1 starts with it null and uses it to keep the call attributes across its
     * suspension.
     */
    @JvmField
    var capture: Any? = null

    /**
     * Builds the kind-1 body, which captures nothing; the kind-1 branch of invoke passes arity 3
     * here.
     */
    constructor(arity: Int, completion: CoroutineContinuation?) : super(arity, completion) {
        kind = 1
    }

    /**
     * General constructor: fixes the arity at 3 and stores the captured object with an explicit
     * kind. invoke uses it for kinds 0, 4, 5, 6, 7 and 8.
     */
    constructor(capture: Any?, completion: CoroutineContinuation?, kind: Int) : super(3, completion) {
        this.kind = kind
        this.capture = capture
    }

    /**
     * Kind-2 constructor. The block must also be a SuspendLambdaBase, or the cast throws
     * ClassCastException.
     */
    constructor(block: Function2<*, *, *>, completion: CoroutineContinuation?) : super(3, completion) {
        kind = 2
        capture = block as SuspendLambdaBase
    }

    /**
     * Kind-3 constructor, with the same SuspendLambdaBase requirement on the block.
     */
    constructor(block: Function3<*, *, *, *>, completion: CoroutineContinuation?) : super(3, completion) {
        kind = 3
        capture = block as SuspendLambdaBase
    }

    /**
     * Each branch binds a new instance to p3 as its continuation and returns whatever its first
     * invokeSuspend step returns, which may be the suspend marker. Arguments of the wrong type for
     * this kind fail at the casts with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val lambda = SuspendLambdaInvoker(capture as Function2<*, *, *>, p3 as CoroutineContinuation, 0)
                lambda.scope = p1 as PipelineContext
                lambda.argument = p2 as HttpResponse
                return lambda.invokeSuspend(Unit)
            }

            1 -> {
                val lambda = SuspendLambdaInvoker(3, p3 as CoroutineContinuation)
                lambda.scope = p1 as PipelineContext
                lambda.argument = p2 as HttpResponse
                return lambda.invokeSuspend(Unit)
            }

            2 -> {
                val lambda = SuspendLambdaInvoker(
                    capture as SuspendLambdaBase as Function2<*, *, *>,
                    p3 as CoroutineContinuation
                )
                lambda.scope = p1 as FlowCollector
                lambda.argument = p2
                return lambda.invokeSuspend(Unit)
            }

            3 -> {
                val lambda = SuspendLambdaInvoker(
                    capture as SuspendLambdaBase as Function3<*, *, *, *>,
                    p3 as CoroutineContinuation
                )
                lambda.scope = p1 as FlowCollector
                lambda.argument = p2 as Array<Any?>
                return lambda.invokeSuspend(Unit)
            }

            4 -> {
                val lambda = SuspendLambdaInvoker(capture as List<*>, p3 as CoroutineContinuation, 4)
                lambda.scope = p1 as RequestSender
                lambda.argument = p2 as HttpRequestBuilder
                return lambda.invokeSuspend(Unit)
            }

            5 -> {
                val lambda = SuspendLambdaInvoker(capture as HttpClient, p3 as CoroutineContinuation, 5)
                lambda.scope = p1 as PipelineContext
                lambda.argument = p2
                return lambda.invokeSuspend(Unit)
            }

            6 -> {
                val lambda = SuspendLambdaInvoker(capture as HttpClientHolder, p3 as CoroutineContinuation, 6)
                lambda.scope = p1 as RequestSender
                lambda.argument = p2 as HttpRequestBuilder
                return lambda.invokeSuspend(Unit)
            }

            7 -> {
                val lambda = SuspendLambdaInvoker(capture as HttpClientHolder, p3 as CoroutineContinuation, 7)
                lambda.scope = p1 as HttpRequestBuilder
                lambda.argument = p2 as Function1<*, *>
                return lambda.invokeSuspend(Unit)
            }

            else -> {
                // Kinds outside 0 to 7 are re-created as kind 8. Only p1 is stored, because that
                // body reads the subject and the call from the pipeline context itself.
                val lambda = SuspendLambdaInvoker(
                    capture as Function5<*, *, *, *, *, *>,
                    p3 as CoroutineContinuation,
                    8
                )
                lambda.scope = p1 as PipelineContext
                return lambda.invokeSuspend(Unit)
            }
        }
    }

    /**
     * result is Unit on the first call and the suspended callee's result on a resume. The method
     * returns the suspend marker whenever a callee suspends; otherwise it returns the body's final
     * value, which is Unit for most kinds and the call or the redirect result for kinds 4 and 6.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            // Passes the response through the captured block and proceeds with a non-null result.
            0 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                var outcome = result
                val pipeline: PipelineContext
                when (label) {
                    0 -> {
                        DateUtils.throwOnFailure(outcome)
                        pipeline = scope as PipelineContext
                        val response = argument as HttpResponse
                        val block = capture as Function2<Any?, Any?, Any?>
                        // scope is stored again and label is set before the block runs, so a
                        // resume after suspension finds the pipeline in branch 1.
                        scope = pipeline
                        label = 1
                        outcome = block.invoke(response, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }

                    1 -> {
                        pipeline = scope as PipelineContext
                        DateUtils.throwOnFailure(outcome)
                    }

                    2 -> {
                        DateUtils.throwOnFailure(outcome)
                        return Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A null block result ends with Unit and proceedWith is never called; only a
                // non-null response is passed on.
                val response = outcome as HttpResponse?
                if (response != null) {
                    // scope is cleared and label set to 2 before proceedWith, so a resume after
                    // that call only checks the result and returns Unit.
                    scope = null
                    label = 2
                    if (pipeline.proceedWith(this, response) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            // Saves the response body unless the call is marked to skip it.
            1 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                var outcome = result
                val pipeline: PipelineContext
                val response: HttpResponse
                val attributes: CallAttributes
                when (label) {
                    0 -> {
                        DateUtils.throwOnFailure(outcome)
                        pipeline = scope as PipelineContext
                        response = argument as HttpResponse
                        val call = response.call
                        attributes = call.attributes
                        // When the skip key is present, the body returns before saving: nothing is
                        // released and bodySavedKey is not set.
                        if (attributes.storage.containsKey(SaveBodySupport.skipSaveBodyKey)) {
                            val logger = SaveBodySupport.logger()
                            if (logger.isTraceEnabled()) {
                                logger.trace("Skipping body saving for ${call.request.url}")
                            }
                            return Unit
                        }
                        // Any throw while logging or saving releases the original response before
                        // it is rethrown.
                        try {
                            val logger = SaveBodySupport.logger()
                            if (logger.isTraceEnabled()) {
                                logger.trace("Saving body for ${call.request.url}")
                            }
                            // Pipeline, response and attributes are parked in the three fields
                            // because branch 1 needs all of them after CallSaver.save resumes.
                            scope = pipeline
                            argument = response
                            capture = attributes
                            label = 1
                            outcome = CallSaver.save(call, this)
                            if (outcome === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            releaseResponse(response)
                            throw e
                        }
                    }

                    1 -> {
                        attributes = capture as CallAttributes
                        response = argument as HttpResponse
                        pipeline = scope as PipelineContext
                        try {
                            DateUtils.throwOnFailure(outcome)
                        } catch (e: Throwable) {
                            releaseResponse(response)
                            throw e
                        }
                    }

                    2 -> {
                        DateUtils.throwOnFailure(outcome)
                        return Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // outcome is the call returned by CallSaver.save, and its response is what the
                // pipeline proceeds with. A failed cast still releases the original response.
                val savedResponse = try {
                    (outcome as HttpClientCall).response
                } catch (e: Throwable) {
                    releaseResponse(response)
                    throw e
                }
                // The original response context is cancelled here on success, just as on every
                // failure path above.
                releaseResponse(response)
                // The call is marked with bodySavedKey before the pipeline proceeds.
                attributes.put(SaveBodySupport.bodySavedKey, Unit)
                scope = null
                argument = null
                capture = null
                label = 2
                if (pipeline.proceedWith(this, savedResponse) === suspended) {
                    return suspended
                }
                return Unit
            }

            // Emits the transformed value.
            2 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                var outcome = result
                val collector: FlowCollector
                when (label) {
                    0 -> {
                        DateUtils.throwOnFailure(outcome)
                        collector = scope as FlowCollector
                        val value = argument
                        val transform = capture as SuspendLambdaBase
                        scope = collector
                        label = 1
                        // The transform's result becomes the emitted value. If the transform
                        // suspends, branch 1 receives that value as outcome.
                        outcome = (transform as Function2<Any?, Any?, Any?>).invoke(value, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }

                    1 -> {
                        collector = scope as FlowCollector
                        DateUtils.throwOnFailure(outcome)
                    }

                    2 -> {
                        DateUtils.throwOnFailure(outcome)
                        return Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // scope is cleared and label set to 2 before emit, so a resume after emit just
                // returns Unit.
                scope = null
                label = 2
                if (collector.emit(outcome, this) === suspended) {
                    return suspended
                }
                return Unit
            }

            // Emits the value combined from the first two array entries.
            3 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                var outcome = result
                val collector: FlowCollector
                when (label) {
                    0 -> {
                        DateUtils.throwOnFailure(outcome)
                        collector = scope as FlowCollector
                        val values = argument as Array<Any?>
                        val transform = capture as SuspendLambdaBase
                        // Only indices 0 and 1 are read. A shorter array throws
                        // ArrayIndexOutOfBoundsException, and any extra entries are ignored.
                        val first = values[0]
                        val second = values[1]
                        scope = collector
                        label = 1
                        val combined = (transform as Function3<Any?, Any?, Any?, Any?>).invoke(first, second, this)
                        // The combined value goes straight into outcome for emit. After a
                        // suspension it arrives as the resumed result in branch 1.
                        if (combined === suspended) {
                            return suspended
                        }
                        outcome = combined
                    }

                    1 -> {
                        collector = scope as FlowCollector
                        DateUtils.throwOnFailure(outcome)
                    }

                    2 -> {
                        DateUtils.throwOnFailure(outcome)
                        return Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                scope = null
                label = 2
                if (collector.emit(outcome, this) === suspended) {
                    return suspended
                }
                return Unit
            }

            // Executes the request and validates the response with the captured validators.
            4 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                var outcome = result
                when (label) {
                    0 -> {
                        DateUtils.throwOnFailure(outcome)
                        val sender = scope as RequestSender
                        val request = argument as HttpRequestBuilder
                        // scope is cleared early because the sender is not needed once execute has
                        // been called.
                        scope = null
                        label = 1
                        outcome = sender.delegate.execute(request, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }

                    1 -> DateUtils.throwOnFailure(outcome)

                    2 -> {
                        // Branch 2 returns the call saved in scope, not the validation's result.
                        val call = scope as HttpClientCall
                        DateUtils.throwOnFailure(outcome)
                        return call
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The call is kept in scope before validating, so it can be returned after a
                // suspended validation resumes.
                val call = outcome as HttpClientCall
                val validators = capture as List<*>
                val response = call.response
                scope = call
                label = 2
                // When validation completes without suspending, the call itself is returned and
                // the validation's return value is discarded.
                return if (ResponseValidation.validate(validators, response, this) !== suspended) call else suspended
            }

            // Runs the response pipeline for the call and proceeds with the call.
            5 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                var outcome = result
                val subject: Any?
                val pipeline: PipelineContext
                when (label) {
                    0 -> {
                        DateUtils.throwOnFailure(outcome)
                        pipeline = scope as PipelineContext
                        subject = argument
                        // Any subject that is not an HttpClientCall is rejected with an
                        // IllegalStateException naming the subject and its class.
                        if (subject !is HttpClientCall) {
                            throw IllegalStateException(
                                "Error: HttpClientCall expected, but found $subject(${subject!!::class})."
                            )
                        }
                        val responsePipeline = (capture as HttpClient).responsePipeline
                        val response = subject.response
                        scope = pipeline
                        argument = subject
                        label = 1
                        // The response pipeline runs with Unit and the call's response. Its result
                        // replaces the call's current response in the next step.
                        outcome = responsePipeline.execute(Unit, response, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }

                    1 -> {
                        subject = argument
                        pipeline = scope as PipelineContext
                        DateUtils.throwOnFailure(outcome)
                    }

                    2 -> {
                        DateUtils.throwOnFailure(outcome)
                        return Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val response = outcome as HttpResponse
                val call = subject as HttpClientCall
                // The pipeline's result is set as currentResponse on the call before the call
                // itself is passed to proceedWith.
                call.currentResponse = response
                scope = null
                argument = null
                label = 2
                if (pipeline.proceedWith(this, subject) === suspended) {
                    return suspended
                }
                return Unit
            }

            // Executes the request and follows a redirect for supported methods.
            6 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                var outcome = result
                val request: HttpRequestBuilder
                val sender: RequestSender
                when (label) {
                    0 -> {
                        DateUtils.throwOnFailure(outcome)
                        sender = scope as RequestSender
                        request = argument as HttpRequestBuilder
                        // Sender and request are parked because followRedirect needs both after
                        // execute resumes.
                        scope = sender
                        argument = request
                        label = 1
                        outcome = sender.delegate.execute(request, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }

                    1 -> {
                        request = argument as HttpRequestBuilder
                        sender = scope as RequestSender
                        DateUtils.throwOnFailure(outcome)
                    }

                    2 -> {
                        DateUtils.throwOnFailure(outcome)
                        // Branch 2 returns followRedirect's resumed result directly.
                        return outcome
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val call = outcome as HttpClientCall
                // A call whose request method is not in allowedMethods is returned unchanged, with
                // no redirect handling.
                if (!RedirectSupport.allowedMethods.contains(call.request.method)) {
                    return call
                }
                val client = (capture as HttpClientHolder).client
                scope = null
                argument = null
                label = 2
                // followRedirect's result, or the suspend marker, is returned as-is. Label 2 lets
                // a later resume return that result.
                return RedirectSupport.followRedirect(sender, request, call, client, this)
            }

            // Runs the block inside a job tied to the client's job and completes it afterwards.
            7 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val job: CompletableCoroutineJob
                if (label == 0) {
                    DateUtils.throwOnFailure(result)
                    val request = scope as HttpRequestBuilder
                    val block = argument as Function1<Any?, Any?>
                    val previousContext = request.executionContext
                    // A new job built from the request's previous execution context becomes the
                    // request's execution context while the block runs.
                    val executionJob = ExecutionJob(previousContext)
                    // The !! throws NullPointerException if the client's coroutine context holds
                    // no job element.
                    val element = (capture as HttpClientHolder).client.coroutineContext.get(JobKey.instance)!!
                    val parentJob = element as ContextJob
                    val logger = RequestLog.logger
                    // Two callbacks link the jobs: one is registered on the client's job and
                    // carries the new job, and the other is registered on the new job and carries
                    // the handle returned by the first registration.
                    val handle = parentJob.invokeOnCompletion(CompletionCallback(executionJob, 17))
                    executionJob.invokeOnCompletion(CompletionCallback(handle, 18))
                    // If the block throws, failExecution fails the job and rethrows, so outcome
                    // never holds an exception.
                    val outcome = try {
                        request.executionContext = executionJob
                        scope = executionJob
                        label = 1
                        block.invoke(this)
                    } catch (e: Throwable) {
                        failExecution(executionJob, e)
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                    // Both the direct path and the resumed path end by calling complete() on the
                    // same job before returning Unit.
                    job = executionJob
                } else {
                    // Kind 7 suspends only once, so label 1 is the only valid resume point.
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    job = scope as CompletableCoroutineJob
                    // A failed resume also fails the job and rethrows through failExecution.
                    try {
                        DateUtils.throwOnFailure(result)
                    } catch (e: Throwable) {
                        failExecution(job, e)
                    }
                }
                (job as JobImpl).complete()
                return Unit
            }

            // Transforms a channel body with the captured block and checks the result type.
            else -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                var outcome = result
                val typeInfo: BodyTypeInfo
                val pipeline: PipelineContext
                when (label) {
                    0 -> {
                        DateUtils.throwOnFailure(outcome)
                        pipeline = scope as PipelineContext
                        // The subject must be a ResponseContainer. A body that is not a
                        // ByteReadSource ends the handler with Unit, without proceeding.
                        val container = pipeline.subject as ResponseContainer
                        typeInfo = container.typeInfo
                        val body = container.body
                        if (body !is ByteReadSource) {
                            return Unit
                        }
                        val transform = capture as Function5<Any?, Any?, Any?, Any?, Any?, Any?>
                        val transformScope = TransformScope()
                        val response = (pipeline.context as HttpClientCall).response
                        // Pipeline and typeInfo are parked, and argument now holds typeInfo
                        // instead of the original second parameter.
                        scope = pipeline
                        argument = typeInfo
                        label = 1
                        outcome = transform.invoke(transformScope, response, body, typeInfo, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }

                    1 -> {
                        typeInfo = argument as BodyTypeInfo
                        pipeline = scope as PipelineContext
                        DateUtils.throwOnFailure(outcome)
                    }

                    2 -> {
                        DateUtils.throwOnFailure(outcome)
                        return Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A null transform result ends the handler with Unit, without calling proceedWith.
                if (outcome == null) {
                    return Unit
                }
                // The result must be an instance of typeInfo.type unless it is NullBodyMarker. For
                // example, a String result when the type is Int's class throws
                // IllegalStateException.
                if (outcome !is NullBodyMarker && !typeInfo.type.isInstance(outcome)) {
                    throw IllegalStateException(
                        "transformResponseBody returned $outcome but expected value of type $typeInfo"
                    )
                }
                // The accepted value is wrapped again with the same typeInfo and passed on to
                // proceedWith.
                val container = ResponseContainer(typeInfo, outcome)
                scope = null
                argument = null
                label = 2
                if (pipeline.proceedWith(this, container) === suspended) {
                    return suspended
                }
                return Unit
            }
        }
    }

    // Cancels the original response context, logging any failure instead of throwing it.
    private fun releaseResponse(response: HttpResponse) {
        // runCatching keeps a failed cancellation from replacing the exception that the caller is
        // about to rethrow.
        val failure = runCatching {
            ContextCancellation.cancel(response.coroutineContext)
        }.exceptionOrNull()
        if (failure != null) {
            SaveBodySupport.logger().error(failure)
        }
    }

    // Fails the execution job with the cause, completes it and rethrows the cause.
    private fun failExecution(job: CompletableCoroutineJob, cause: Throwable): Nothing {
        // The finally block runs after throw cause, so complete() follows completeWith. The caller
        // always receives cause, which is why the return type is Nothing.
        try {
            val failing: CoroutineJob = job as JobImpl
            failing.completeWith(CompletedWithFailure(false, cause))
            throw cause
        } finally {
            (job as JobImpl).complete()
        }
    }
}
