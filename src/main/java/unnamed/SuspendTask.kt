/*
 * Holds two suspend helpers. One is a running fold that emits every intermediate value. The other
 * is a measurement step that reports either a fresh value or a held fallback.
 */
package unnamed

class SuspendTask {
    suspend fun foldInto(scope: ValueEmitter, initial: Any?, source: IterableSequence, getValueFromKey: (Any?, Any?) -> Any?): Unit {
        var acc = initial
        scope.emit(acc)
        // With initial 0, keys 1, 2, 3 and addition, this emits 0, 1, 3, 6; an empty source emits
        // only 0.
        for (key in source) {
            acc = getValueFromKey(acc, key)
            scope.emit(acc)
        }
    }

    suspend fun measureAndReport(
        scope: TaskScope,
        callback: ActionCallback,
        result: ResultScope,
        onSuccess: (MeasurementValue) -> Unit,
        onFallback: (MeasurementValue) -> Unit,
        holder: ResultHolder,
    ) {
        val value = result.withMain(DispatcherHolder.Main)
        // The task is launched before the success or fallback callback runs, and the two branches
        // pass different codes to LaunchBlock.
        if (value != null) {
            value.update()
            scope.launchTask(block = LaunchBlock(callback, null, 6))
            onSuccess(MeasurementValue(value.amount))
        } else {
            scope.launchTask(block = LaunchBlock(callback, null, 7))
            // holder.value must be a Measurement, or the cast throws ClassCastException.
            onFallback(MeasurementValue((holder.value as Measurement).amount))
        }
    }
}
