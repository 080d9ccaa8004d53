package unnamed

/**
 * The day strings the step and sleep history view models ask for (YYYY-MM-DD, device time zone);
 * built by their ServiceFactory slots and reached through its companion.
 */
class DateFormatter {
    companion object {
        @JvmStatic
        fun todayDate(): String = DateUtils.today()

        @JvmStatic
        fun yesterdayDate(): String = DateUtils.yesterday()
    }
}
