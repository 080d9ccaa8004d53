package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The device clock, as the dashboard asks it which day "today" is. */
class Clock {
    fun now(): Long = System.currentTimeMillis()

    /** Today's local date, yyyy-MM-dd. */
    fun today(): String = daysAgo(0)

    /** The local date [days] days before today, yyyy-MM-dd. */
    fun daysAgo(days: Int): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(now() - days * 86_400_000L))
}
