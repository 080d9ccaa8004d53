/*
 * Two suspend blocks for HistoryWeightViewModel, chosen by kind. Kind 0 calls
 * owner.repository.fetchDailyRollUps with key and value and returns whatever comes back. Kind 1
 * builds a kind 0 block with the same owner, key and value and runs it on owner.dispatchers.io
 * through CoroutineUtils2.switchContext. Kind 1 then casts the outcome to Result and folds it with
 * two WeightResponseHandler instances for the owner, numbered 1 and 2.
 */
package unnamed

class RepositoryCallCoroutine(
    val owner: HistoryWeightViewModel,
    val key: String,
    val value: String,
    completion: CoroutineContinuation?,
    val kind: Int
) : SuspendBlock(2, completion), Function2<LaunchScope, CoroutineContinuation, Any?> {
    var label = 0

    override fun create(input: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        when (kind) {
            0 -> return RepositoryCallCoroutine(owner, key, value, completion, 0)
            else -> return RepositoryCallCoroutine(owner, key, value, completion, 1)
        }
    }

    override fun invoke(scope: LaunchScope, completion: CoroutineContinuation): Any? {
        when (kind) {
            0 -> return (create(scope, completion) as RepositoryCallCoroutine).invokeSuspend(Unit)
            else -> return (create(scope, completion) as RepositoryCallCoroutine).invokeSuspend(Unit)
        }
    }

    public override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        when (kind) {
            0 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultUtils.throwIfFailure(outcome)
                } else {
                    ResultUtils.throwIfFailure(outcome)
                    val repository = owner.repository
                    // label is set to 1 before the call, so a resume after suspension goes
                    // straight to returning the outcome.
                    this.label = 1
                    outcome = repository.fetchDailyRollUps(key, value, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // Kind 0 returns the repository's outcome unchanged; kind 1 relies on it being a
                // Result.
                return outcome
            }
            else -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = this.label
                val owner = this.owner
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultUtils.throwIfFailure(outcome)
                } else {
                    ResultUtils.throwIfFailure(outcome)
                    val context = owner.dispatchers.io
                    // Because the inner block is kind 0, the repository call itself runs on the IO
                    // dispatcher.
                    val block = RepositoryCallCoroutine(owner, key, value, null, 0)
                    // label is set to 1 first, so a resume lands on the fold below with the inner
                    // block's outcome.
                    this.label = 1
                    outcome = CoroutineUtils2.switchContext(context, block, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                (outcome as Result).fold(WeightResponseHandler(owner, 1), WeightResponseHandler(owner, 2))
                return Unit
            }
        }
    }
}
