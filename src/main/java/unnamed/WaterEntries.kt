package unnamed

/** The water screen's dated readings (chart entries). */
data class WaterEntries(val entries: List<WaterDateTime>)
