package unnamed

/** The day's figures a history view model keeps for its tab; nothing fills them yet. */
class DayStats
