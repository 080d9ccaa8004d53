package unnamed

/** The water screen's day: the amount drunk and the daily goal, both in the user's unit. */
data class HistoryWater(val amount: Float, val goal: Float)
