/*
 * Suspend function object that passes its millisecond argument on to Preconditions2.delay.
 */
package unnamed

class DelayedSuspendLambda : suspend (Long) -> Unit {
    override suspend fun invoke(delayMillis: Long) {
        Preconditions2.delay(delayMillis)
    }
}
