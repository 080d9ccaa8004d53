/*
 * Runs a repository fetch as a suspend block whose work depends on kind. Kind 0 calls api.fetch
 * for startDate and endDate and returns its result. Kind 1 runs a kind-0 block through
 * CoroutineUtils.withContext on the repository's computation dispatcher, then passes the ApiResult
 * to two RepositoryCallback instances built with kinds 0 and 1. invoke always drives a fresh
 * instance from create, and label tells the first entry to invokeSuspend apart from the resume.
 */
package unnamed

class ChartDataCoroutine(
    @JvmField val repository: ActivityRepository,
    @JvmField val startDate: String,
    @JvmField val endDate: String,
    completion: SuspendContinuation?,
    @JvmField val kind: Int
) : SuspendBlock(2, completion), (Any?, Any?) -> Any? {
    /**
     * 0 before the suspending call and 1 after it; invokeSuspend throws for any other value.
     */
    @JvmField var label = 0

    /**
     * The first argument is ignored, and any kind other than 0 is created as kind 1.
     */
    override fun create(o: Any?, completion: SuspendContinuation?): SuspendContinuation {
        when (kind) {
            0 -> {
                return ChartDataCoroutine(repository, startDate, endDate, completion, 0)
            }
            else -> {
                return ChartDataCoroutine(repository, startDate, endDate, completion, 1)
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScopeHandle?
        val completion = p2 as SuspendContinuation?
        return when (kind) {
            0 -> (create(scope, completion) as ChartDataCoroutine).invokeSuspend(Unit)
            else -> (create(scope, completion) as ChartDataCoroutine).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(o: Any?): Any? {
        var result = o
        when (kind) {
            0 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CommonUtils.throwIfFailure(result)
                } else {
                    CommonUtils.throwIfFailure(result)
                    val api = repository.api
                    // Set before the call so that a resume takes the state-1 branch instead of
                    // fetching again.
                    label = 1
                    result = api.fetch(startDate, endDate, this)
                    if (result === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            else -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CommonUtils.throwIfFailure(result)
                } else {
                    CommonUtils.throwIfFailure(result)
                    val context = repository.dispatchers.computation
                    val fetchBlock = ChartDataCoroutine(repository, startDate, endDate, null, 0)
                    label = 1
                    result = CoroutineUtils.withContext(context, fetchBlock, this)
                    // On suspension the ApiResult is handled later, when the resume reaches the
                    // handle call through state 1.
                    if (result === suspended) {
                        return suspended
                    }
                }
                (result as ApiResult).handle(RepositoryCallback(repository, 0), RepositoryCallback(repository, 1))
                // Completes with Unit, so callers see only what the callbacks do, not the fetched
                // result.
                return Unit
            }
        }
    }
}
