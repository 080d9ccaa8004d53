package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The history screens' day strings (YYYY-MM-DD, device time zone). */
object DateUtils {
    private fun format(calendar: Calendar): String = getDateFormat().format(calendar.time)

    @JvmStatic
    fun getDateFormat(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /** The first and last day of the week [weeksBack] weeks before this one (the locale's first day). */
    private fun weekRange(weeksBack: Int): Pair<String, String> {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.WEEK_OF_YEAR, -weeksBack)
        calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
        val start = format(calendar)
        calendar.add(Calendar.DAY_OF_YEAR, 6)
        return start to format(calendar)
    }

    @JvmStatic
    fun getCurrentWeekFromCalendar(): Pair<String, String> = weekRange(0)

    @JvmStatic
    fun getPrevWeekRange(): Pair<String, String> = weekRange(1)

    @JvmStatic
    fun today(): String = format(Calendar.getInstance())

    @JvmStatic
    fun yesterday(): String = format(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) })
}
