package unnamed

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * At most one decimal place, with English digits: 70.0f gives "70" and 70.25f gives "70.2".
 */
fun Float.formatOneDecimal(): String =
    DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(this)
