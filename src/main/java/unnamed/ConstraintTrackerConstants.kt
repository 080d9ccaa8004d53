/*
 * Loading the companion calls MultiTypeFactory.tagWithPrefix with "ConstraintTracker" and exposes
 * a zero flags constant.
 */
package unnamed

public abstract class ConstraintTrackerConstants {
    public companion object {
        public const val flags: Int = 0
        
        init {
            MultiTypeFactory.tagWithPrefix("ConstraintTracker")
        }
    }
}
