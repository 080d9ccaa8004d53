/*
 * Runs one suspending call on owner.api with the String held in keyHolder: kind 0 calls lookup,
 * and any other kind calls resolve. The create method copies the captured values into a fresh
 * instance with kind 0 or 1, and invoke runs that copy's invokeSuspend, so every invocation gets
 * its own label starting at 0.
 */
package unnamed

class SuspendRequestLambda(
  private val owner: RequestOwner,
  private val keyHolder: ObjectHolder,
  completion: SuspendContinuation?,
  private val kind: Int,
) : SuspendLambdaBase(2, completion), Function2<CoroutineScopeHandle, SuspendContinuation, Any?> {
  /**
   * Resume point: 0 before the call is made and 1 after it has been issued; any other value throws
   * IllegalStateException.
   */
  private var label = 0

  override fun create(value: Any?, completion: SuspendContinuation): SuspendContinuation {
    return when (kind) {
      0 -> SuspendRequestLambda(owner, keyHolder, completion, 0)
      else -> SuspendRequestLambda(owner, keyHolder, completion, 1)
    }
  }

  override fun invoke(scope: CoroutineScopeHandle, completion: SuspendContinuation): Any? {
    return when (kind) {
      0 -> (create(scope, completion) as SuspendRequestLambda).invokeSuspend(Unit)
      else -> (create(scope, completion) as SuspendRequestLambda).invokeSuspend(Unit)
    }
  }

  override fun invokeSuspend(result: Any?): Any? {
    var outcome = result
    when (kind) {
      0 -> {
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          ResultChecks.throwOnFailure(outcome)
        } else {
          ResultChecks.throwOnFailure(outcome)
          val api = owner.api
          val key = keyHolder.value as String
          // The label is set before the call so that, if the call returns COROUTINE_SUSPENDED and
          // is resumed later, invokeSuspend takes the label 1 path and returns the resumed result.
          label = 1
          outcome = api.lookup(key, this)
          if (outcome === suspended) {
            return suspended
          }
        }
        return outcome
      }
      else -> {
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          // On resume, a failed result is rethrown here; otherwise the value passed to resume is
          // returned as the call's result.
          ResultChecks.throwOnFailure(outcome)
        } else {
          ResultChecks.throwOnFailure(outcome)
          val api = owner.api
          val key = keyHolder.value as String
          label = 1
          outcome = api.resolve(key, this)
          if (outcome === suspended) {
            return suspended
          }
        }
        return outcome
      }
    }
  }
}
