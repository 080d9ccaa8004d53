/*
 * Drives a transition toward targetValue and suspends until it finishes. A differing target resets
 * the controller and restarts the timeline at play time zero with the given fraction. An equal
 * target only clears the running animation, and returns at once if that value is already current.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun <T> CoroutineScope.animateValueContinuation(
    initialValue: T,
    targetValue: T,
    state: TransitionController,
    animatable: SeekableTimeline,
    fraction: Float
) {
    if (initialValue != targetValue) {
        state.resetAnimation()
    } else {
        // Same value requested again: drop the running animation and stop if it is already reached
        state.runningAnimation =
        null
        if (state.currentValue == initialValue)
            return
    }

    if (initialValue != targetValue) {
        animatable.updateTarget(targetValue)
        animatable.setPlayTime(0L)
        state.requestedValue = targetValue
        animatable.setFraction(fraction)
    }

    state.applyFraction(fraction)

    if (state.pendingAnimations.isNotEmpty()) {
        // Pending animations run in a child coroutine, so the call to awaitCompletion below can
        // suspend while they run.
        launch {
            state.runPendingAnimations()
        }
    } else {
        state.lastFrameTimeNanos = Long.MIN_VALUE
    }

    state.awaitCompletion()
    state.onAnimationFinished();
}
