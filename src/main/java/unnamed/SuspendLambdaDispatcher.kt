/*
 * Each case reads events from a ResultScope and casts arg to the type that case needs. Case 0
 * follows the active time and millis in a WaterDataHolder until no change is active. Cases 1 and 2
 * wait for an up or cancel, and case 2 first stores a press time. Any other index keeps telling a
 * callback whether each event is not idle.
 */
package unnamed

// Suspend blocks run against a ResultScope; caseIndex selects which one runs.
class SuspendLambdaDispatcher(private val caseIndex: Int, private val arg: Any?) : suspend (ResultScope) -> Any? {
    override suspend fun invoke(scope: ResultScope): Any? {
        when (caseIndex) {
            0 -> {
                val holder = arg as WaterDataHolder
                val first = DispatcherUtils.awaitFirstChange(scope)
                holder.activeTime = TimeValueState(first.time)
                holder.millis = Millis(first.millis)
                while (true) {
                    val event = scope.awaitEvent(DispatcherHolder.Main)
                    val measurement = event.changes.filter { it.active }
                    // Prefers the active change whose time matches the held activeTime, else the
                    // first active one. For example, active times 5 and 9 with activeTime 9 keep
                    // 9.
                    val current = measurement.firstOrNull {
                        val selected = holder.activeTime
                        selected != null && it.time == selected.value
                    } ?: measurement.firstOrNull()
                    if (current != null) {
                        holder.activeTime = TimeValueState(current.time)
                        holder.millis = Millis(current.millis)
                    }
                    // Returns only once no change is active, clearing activeTime but keeping the
                    // last millis.
                    if (measurement.isEmpty()) {
                        holder.activeTime = null
                        return Unit
                    }
                }
            }
            1 -> {
                return DispatcherUtils.awaitUpOrCancel(scope, arg as DispatcherHolder)
            }
            2 -> {
                val change = PressUtils.awaitPress(scope)
                change.markHandled()
                val tracker = arg as MillisTracker
                val box = tracker.holder as StateBox
                (box.state as ValueState).value = MillisValue(change.millis)
                DispatcherUtils.awaitUpOrCancel(scope, DispatcherHolder.Main)?.markHandled()
                return Unit
            }
            else -> {
                val callback = arg as Function1<Boolean, Any?>
                // This loop has no exit. The callback gets true for each event that
                // MeasurementChecks.isIdle reports as not idle.
                while (true) {
                    val event = scope.awaitEvent(DispatcherHolder.Initial)
                    callback.invoke(!MeasurementChecks.isIdle(event))
                }
            }
        }
    }
}
