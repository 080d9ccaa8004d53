package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The history screens' day strings (YYYY-MM-DD, device time zone). */
object DateUtils {
    private fun format(calendar: Calendar): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)

    @JvmStatic
    fun today(): String = format(Calendar.getInstance())

    @JvmStatic
    fun yesterday(): String = format(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) })
}
