/*
 * Holds water intake, goal, next alarm text and an alarm-highlight flag.
 */
package unnamed

data class WaterModel(
    val waterAmount: Float,
    val waterGoal: Float,
    val nextAlarm: String,
    val highlightNextAlarm:Boolean
)
