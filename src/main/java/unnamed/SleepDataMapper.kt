/*
 * Converts a date-range sleep response into a weekly summary, with one daily entry per non-null
 * sleep record holding its stage segments and minute totals.
 */
package unnamed

import com.solrilin.fitbitandroid.data.remote.entities.FitbitSleepDateRangeResponse
import java.util.Locale

object SleepDataMapper {
    @JvmStatic
    fun mapSleepResponse(response: FitbitSleepDateRangeResponse?): WeeklySleep {
        // A null response or a null sleep list yields an empty week rather than an error.
        val dailySleeps = response?.sleep?.filterNotNull()?.map { sleep ->
            val date = sleep.dateOfSleep.orEmpty()
            val segments = sleep.levels?.data.orEmpty().map { segment ->
                val dateTime = segment?.dateTime.orEmpty()
                val level = segment?.level.orEmpty()
                // Uppercasing with Locale.US keeps the lookup independent of the device locale; a
                // missing level reaches the lookup as an empty string.
                val stage = SleepLevel.valueOf(level.uppercase(Locale.US))
                val seconds = segment?.seconds.orZero().toFloat()
                SleepSegment(seconds, stage, dateTime)
            }
            val summary = SleepLevelSummary(
                sleep.levels?.summary?.deep?.minutes.orZero(),
                sleep.levels?.summary?.rem?.minutes.orZero(),
                sleep.minutesAsleep.orZero(),
                sleep.timeInBed.orZero(),
            )
            DailySleep(date, segments, summary)
        }.orEmpty()
        return WeeklySleep(dailySleeps)
    }
}
