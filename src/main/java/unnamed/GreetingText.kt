package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

// getGreeting moved out of AppUtilsKt.kt (kept out of the build) for the dashboard header.

fun Calendar.getGreeting(): String {
    return when (this.get(Calendar.HOUR_OF_DAY)) {
        in 0..11 -> "Morning"
        in 12..15 -> "Afternoon"
        in 16..20 -> "Evening"
        in 21..23 -> "Night"
        else -> "Hello"
    }
}

/**
 * The day as the dashboard header shows it, e.g. "16 Dec 2026".
 */
fun Calendar.toDisplayDate(): String = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(time)
