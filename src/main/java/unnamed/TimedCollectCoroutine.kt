/*
 * Collects up to two Measurements from this ResultScope under timeouts, launching callback blocks
 * on scope to report each stage to all. The first measurement is awaited and consumed up front,
 * and a second is awaited under the main timeout. A follow-up then runs under the same timeout
 * only when onCollect is set, and positions reach onTimeout and onEach as Millis.
 */
package unnamed

internal suspend fun ResultScope.timedCollect(scope: TaskScope, transform: Function3<Any?, Any?, Any?, Any?>, onTimeout: ((Millis) -> Unit)?, onCollect: ((Millis) -> Unit)?, onEach: (Millis) -> Unit, all: ActionCallback) {
    val initial = DispatcherUtils.awaitFirst(this, 3) as Measurement
    initial.consume()
    CoroutineUtils2.launch(scope, null, null, ActionCallbackBlock(all, null, 1), 3)
    // The transform step is skipped when it is the shared no-op handler.
    if (transform != DispatcherUtils.noOpHandler) {
        CoroutineUtils2.launch(scope, null, null, ScopeBlock(transform, all, initial, null, 0), 3)
    }
    // Without onTimeout, a fixed very large value replaces primaryTimeout, so no timeout callback
    // is needed.
    val timeout = if (onTimeout != null) settings().primaryTimeout() else 4611686018427387903L
    val holder = ResultHolder(0)
    try {
        holder.value = runWithTimeout(timeout, TimeoutBlock(2, null, 1))
        val collected = holder.value
        if (collected == null) {
            CoroutineUtils2.launch(scope, null, null, LaunchBlock(all, null, 3), 3)
        } else {
            (collected as Measurement).consume()
            CoroutineUtils2.launch(scope, null, null, LaunchBlock(all, null, 4), 3)
        }
    } catch (e: WaitTimeoutException) {
        onTimeout?.invoke(Millis(initial.position))
        DispatcherUtils.consumeUntilDone(this)
        CoroutineUtils2.launch(scope, null, null, LaunchBlock(all, null, 5), 3)
    }
    val current = (holder.value ?: return) as Measurement
    if (onCollect == null) {
        onEach(Millis(current.position))
        return
    }
    // If no next measurement arrives within secondaryTimeout, the current position goes to onEach
    // and collection stops.
    val next = runWithTimeoutOrNull(settings().secondaryTimeout(), SubscriptionBlock(current, null)) as Measurement?
    if (next == null) {
        onEach(Millis((holder.value as Measurement).position))
        return
    }
    CoroutineUtils2.launch(scope, null, null, ActionCallbackBlock(all, null, 2), 3)
    if (transform != DispatcherUtils.noOpHandler) {
        CoroutineUtils2.launch(scope, null, null, ScopeBlock(transform, all, next, null, 1), 3)
    }
    try {
        runWithTimeout(timeout, SuspendTask(scope, onCollect, onEach, holder, all, null))
    } catch (e: WaitTimeoutException) {
        onEach(Millis((holder.value as Measurement).position))
        onTimeout?.invoke(Millis(next.position))
        DispatcherUtils.consumeUntilDone(this)
        CoroutineUtils2.launch(scope, null, null, LaunchBlock(all, null, 2), 3)
    }
}
