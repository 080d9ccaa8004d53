/*
 * Runs one load for the sleep history view model as a resumable state machine. The first pass
 * switches to the view model's io dispatcher to run the load. The pass after resumption folds the
 * returned result into two callbacks, one of them bound to the view model.
 */
package unnamed

class FetchCoroutine(
    @JvmField val type: Int,
    completion: ContinuationRef?,
    @JvmField val viewModel: SleepHistoryViewModel,
) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    /**
     * Each call returns a fresh instance with label 0, so every invocation starts from the first
     * state.
     */
    override fun create(value: Any?, completion: ContinuationRef?): ContinuationRef {
        return FetchCoroutine(type, completion, viewModel)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope, completion as ContinuationRef?) as FetchCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        var outcome = result
        val state = label
        val owner = viewModel
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            RuntimeHelpers.throwOnFailure(outcome)
        } else {
            RuntimeHelpers.throwOnFailure(outcome)
            // Loads on the view model's io context, then resumes here with the result
            val dispatcher = owner.appDispatchers.io
            val block = ViewModelBlock(owner, type, null, 1)
            // Set before suspending so that the resumed call takes the state-1 branch instead of
            // starting the load again.
            label = 1
            outcome = CoroutineBuilders.withContext(dispatcher, block, this)
            if (outcome === suspended) {
                return suspended
            }
        }
        (outcome as Result).fold(IndexedCallback(7), ViewModelCallback(owner, 8))
        return Unit
    }
}
