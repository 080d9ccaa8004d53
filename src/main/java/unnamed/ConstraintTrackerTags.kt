/*
 * Holds a zero default value and passes a fixed tag to truncateWorkTag once, when the class first
 * loads.
 */
package unnamed

abstract class ConstraintTrackerTags {
    companion object {
        @JvmField
        val DEFAULT_VALUE: Int = 0

        init {
            MultiTypeFactory.truncateWorkTag("BrdcstRcvrCnstrntTrckr")
        }
    }
}
