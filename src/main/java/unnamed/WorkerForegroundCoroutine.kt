/*
 * Wraps one suspending CoroutineWorker call as a two-argument suspend block. Kind 0 calls
 * getForegroundInfo and kind 1 calls doWork, and each returns the call's result or the suspension
 * marker. invoke always runs a fresh instance made by create, whose label starts at 0, and the
 * same instance is entered again on resume.
 */
package unnamed

import androidx.work.CoroutineWorker

class WorkerForegroundCoroutine(
    @JvmField val worker: CoroutineWorker,
    completion: SuspendContinuation?,
    @JvmField val kind: Int
) : SuspendBlock(2, completion), (Any?, Any?) -> Any? {
    /**
     * 0 before the worker call and 1 after it; invokeSuspend throws for any other value.
     */
    @JvmField var label = 0

    /**
     * Any kind other than 0 is recreated as kind 1, and the first argument is unused.
     */
    override fun create(o: Any?, completion: SuspendContinuation?): SuspendContinuation {
        when (kind) {
            0 -> return WorkerForegroundCoroutine(worker, completion, 0)
            else -> return WorkerForegroundCoroutine(worker, completion, 1)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScopeHandle?
        val completion = p2 as SuspendContinuation?
        return when (kind) {
            0 -> (create(scope, completion) as WorkerForegroundCoroutine).invokeSuspend(Unit)
            else -> (create(scope, completion) as WorkerForegroundCoroutine).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(o: Any?): Any? {
        var result = o
        when (kind) {
            0 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                // On resume, the incoming value is the worker call's outcome; it is checked by
                // throwIfFailure and then returned.
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CommonUtils.throwIfFailure(result)
                } else {
                    CommonUtils.throwIfFailure(result)
                    label = 1
                    result = worker.getForegroundInfo(this)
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
                    // Setting label first sends the resume to the state-1 branch rather than
                    // calling doWork again.
                    label = 1
                    result = worker.doWork(this)
                    if (result === suspended) {
                        result = suspended
                    }
                }
                return result
            }
        }
    }
}
