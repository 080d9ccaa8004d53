/*
 * Implements a suspending lambda as a label-driven state machine that writes to
 * host.countdownText. Label 0 starts from durationMillis, and label 1 resumes after each
 * one-second delay. remainingMillis and stepMillis carry the countdown across each suspension.
 * invoke always builds a fresh instance through create, so every run starts at label 0.
 */
package unnamed

import java.util.concurrent.TimeUnit

// Counts down once per second and publishes "mm : ss" until the time runs out.
class CountdownTimerCoroutine(
    val durationMillis: Long,
    val host: CountdownHost,
    continuation: CoroutineContinuation?
) : SuspendLambdaBase(2, continuation), Function2<Any?, Any?, Any?> {
    var remainingMillis: Long = 0L
    var stepMillis: Long = 0L
    var label: Int = 0

    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        return CountdownTimerCoroutine(durationMillis, host, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScopeHandle, p2 as CoroutineContinuation) as CountdownTimerCoroutine)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val countdownText = host.countdownText
        val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
        var remaining: Long
        var step: Long
        when (label) {
            0 -> {
                DateUtils2.throwOnFailure(result)
                remaining = this.durationMillis
                step = 1000L
                // A zero or negative duration clears the text at once, with no delay and no "00 :
                // 00" shown.
                if (remaining <= 0L) {
                    countdownText.value = null
                    return Unit
                }
                this.remainingMillis = remaining
                this.stepMillis = step
                this.label = 1
                // If delay returns without suspending, control drops straight into the loop below
                // without a resume.
                if (DelayUtils.delay(step, this) === suspended) {
                    return suspended
                }
            }
            1 -> {
                step = this.stepMillis
                remaining = this.remainingMillis
                DateUtils2.throwOnFailure(result)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Worked example: durationMillis 3000 publishes "00 : 02", then "00 : 01", then "00 : 00",
        // and immediately sets null. A remainder that is not a whole second, such as 1500, shows
        // "00 : 00" twice before clearing.
        do {
            remaining -= step
            val minutes = TimeUnit.MILLISECONDS.toMinutes(remaining)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(remaining) % 60
            val formatted = String.format("%02d : %02d", minutes, seconds)
            countdownText.value = formatted
            if (remaining <= 0L) {
                countdownText.value = null
                return Unit
            }
            // These fields are saved before delay so that label 1 can restore them when the
            // coroutine resumes.
            this.remainingMillis = remaining
            this.stepMillis = step
            this.label = 1
        } while (DelayUtils.delay(step, this) !== suspended)
        return suspended
    }
}
