/*
 * Holds a constant index and, when the companion initializes, passes a tracker tag to
 * Logger.tagWithPrefix.
 */
package unnamed

abstract class BatteryNotLowTags {
    companion object {
        const val index = 0

        init {
            Logger.tagWithPrefix("BatteryNotLowTracker")
        }
    }
}
