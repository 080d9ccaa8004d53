/*
 * Marks work that requires a metered network as constrained whenever the tracked network is
 * disconnected or not metered, and reports 7 as its stop reason.
 */
package unnamed

class NetworkMeteredConstraint(
    tracker: NetworkStatusTracker
) : ConstraintCheck(tracker) {

    val constraintType = 7

    companion object {
        init {
            WorkLog.truncateWorkTag("NetworkMeteredCtrlr")
        }
    }

    override fun hasConstraint(workSpec: WorkSpecRecord): Boolean {
        return workSpec.constraints.requiredNetwork == NetworkKind.METERED
    }

    override fun stopReason(): Int {
        return constraintType
    }

    override fun isConstrained(o: Any?): Boolean {
        val t = o as NetworkStatus
        // Connected and metered gives false, so the work may run. Connected but unmetered, or
        // disconnected, gives true.
        return !t.connected || !t.metered
    }
}
