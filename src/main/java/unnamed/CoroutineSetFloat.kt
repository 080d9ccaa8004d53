/*
 * Suspend block that stores a float through DistanceRepository. It runs ValueSetter for host and
 * value on host.dispatchers.io through CoroutineUtils2.switchContext, then casts the outcome to
 * Result and passes NoOpCallback(14) and WaterResponseHandler(host, 4) to its fold.
 */
package unnamed

class CoroutineSetFloat(
    val host: DistanceRepository,
    val value: Float,
    completion: CoroutineContinuation?
) : SuspendBlock(2, completion), Function2<LaunchScope, CoroutineContinuation, Any?> {
    var label = 0

    override fun create(input: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        return CoroutineSetFloat(host, value, completion)
    }

    override fun invoke(scope: LaunchScope, completion: CoroutineContinuation): Any? {
        return (create(scope, completion) as CoroutineSetFloat).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val label = this.label
        val host = this.host
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultUtils.throwIfFailure(outcome)
        } else {
            ResultUtils.throwIfFailure(outcome)
            val context = host.dispatchers.io
            val block = ValueSetter(host, value, null, 1)
            // label is set to 1 before switching context, so a suspended call resumes at the fold
            // with the Result as its argument.
            this.label = 1
            outcome = CoroutineUtils2.switchContext(context, block, this)
            if (outcome === suspended) {
                return suspended
            }
        }
        (outcome as Result).fold(NoOpCallback(14), WaterResponseHandler(host, 4))
        return Unit
    }
}
