/*
 * Follows timeline entries, matched to an id by sameTime, through repeated snapshots taken on
 * DispatcherHolder.Main. findFirstAfter tracks one entry within the policy timeout, and
 * findNextCandidate moves past aggregated entries to an active one. seekLoop hands each candidate
 * to a callback until it reaches an aggregated one or none remains.
 */
package unnamed

val FRAME_STEP = 0.125f / 18

suspend fun findFirstAfter(scope: ResultScope, id: Long): Measurement? {
    val timeline = scope.state.timeline
    if (isBufferedAt(timeline, id)) return null
    val measurement = timeline.entries.firstOrNull { sameTime(it.id, id) } ?: return null
    var found: Measurement? = null
    var latest = measurement
    val timeout = scope.policy().timeoutMillis()
    // A value comes back only when the timeout expires: the last entry followed, or the starting
    // entry if none was seen. If the loop breaks first, the result is null.
    return try {
        scope.runWithin(timeout) {
            // Follows the tracked entry until it ends or the time runs out.
            while (true) {
                val snapshot = snapshotOn(DispatcherHolder.Main)
                val next = snapshot.entries.firstOrNull { sameTime(it.id, latest.id) } ?: break
                if (next.isAggregated) break
                latest = next
                found = next
            }
        }
        null
    } catch (e: ScopeExpiredException) {
        found ?: measurement
    }
}

suspend fun findNextCandidate(scope: ResultScope, id: Long): Measurement? {
    val timeline = scope.state.timeline
    if (isBufferedAt(timeline, id)) return null
    var currentId = id
    var snapshot = scope.snapshotOn(DispatcherHolder.Main)
    var measurement: Measurement?
    while (true) {
        val current = snapshot
        measurement = current.entries.firstOrNull { sameTime(it.id, currentId) }
        if (measurement == null) break
        if (measurement.isAggregated) {
            val next = current.entries.firstOrNull { it.active } ?: break
            currentId = next.id
        } else if (!Millis.isAtLeast(measurement.endOf(true), 0L)) {
            break
        }
        snapshot = scope.snapshotOn(DispatcherHolder.Main)
    }
    return if (measurement != null && !measurement.isEmpty) measurement else null
}

suspend fun seekLoop(scope: ResultScope, id: Long, function: (Measurement) -> Unit): Boolean {
    var candidate = findNextCandidate(scope, id)
    while (candidate != null) {
        val measurement = candidate
        if (measurement.isAggregated) return true
        function(measurement)
        candidate = findNextCandidate(scope, measurement.id)
    }
    return false
}

/**
 * True when no entry matches or the match is inactive, which makes both finders return null at
 * once.
 */
fun isBufferedAt(timeline: Timeline, id: Long): Boolean {
    val measurement = timeline.entries.firstOrNull { sameTime(it.id, id) }
    return !(measurement != null && measurement.active)
}
