package unnamed

/** One sample of a day's intraday series: its local time of day ("HH:mm:ss") and its value. */
data class TimedValue<T : Number>(val time: String, val value: T)
