/*
 * Holds one list of nullable, untyped entries with generated equality.
 */
package unnamed

data class HistoryWeeklyWeight(
    val weightDateTimes: List<Any?>,
)
