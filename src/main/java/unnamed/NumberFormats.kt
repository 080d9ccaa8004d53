package unnamed

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * At most one decimal place, with English digits: 70.0f gives "70" and 70.25f gives "70.2".
 */
fun Float.formatOneDecimal(): String =
    DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(this)

// Moved out of AppUtilsKt.kt (kept out of the build) for the dashboard rows.

/**
 * Dot grouping with no fraction digits: 12345 becomes "12.345".
 */
val integerFormatter: DecimalFormat =
    DecimalFormatSymbols.getInstance(Locale.ENGLISH).run {
        groupingSeparator = '.'
        decimalSeparator = ','
        DecimalFormat("#,##0", this)
    }

fun formatInt(value: Int): String =
     integerFormatter.format(value)

/**
 * The pattern has no fraction digits, so the value is rounded half-even: 2.5 becomes "2".
 */
fun formatFloat(value : Float) : String = integerFormatter.format(value)

/**
 * Minutes asleep as hours and minutes: 454 gives "7h 34m", 45 gives "0h 45m".
 */
fun formatSleepDuration(minutes: Int): String = "${minutes / 60}h ${minutes % 60}m"
