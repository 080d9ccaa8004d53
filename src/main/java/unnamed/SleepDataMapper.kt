package unnamed

import com.solrilin.fitbitandroid.data.remote.entities.FitbitSleepDateRangeResponse
import java.util.Locale

object SleepDataMapper {
    @JvmStatic
    fun mapSleepResponse(response: FitbitSleepDateRangeResponse?): WeeklySleep {
        // A null response or sleep list yields an empty week, and null entries are dropped.
        val dailySleeps = response?.sleep?.filterNotNull()?.map { sleep ->
            val date = NullDefaults.orEmpty(sleep.dateOfSleep)
            val segments = sleep.levels?.data.orEmpty().map { segment ->
                val dateTime = NullDefaults.orEmpty(segment?.dateTime)
                val level = NullDefaults.orEmpty(segment?.level)
                // Locale.US keeps uppercasing independent of the device locale. A missing or
                // unknown level makes valueOf throw IllegalArgumentException.
                val stage = SleepStage2.valueOf(level.uppercase(Locale.US))
                // Missing seconds become 0.
                val seconds = NullDefaults.orZero(segment?.seconds).toFloat()
                SleepSegment(seconds, stage, dateTime)
            }
            val summary = SleepLevelSummary(
                NullDefaults.orZero(sleep.levels?.summary?.deep?.minutes),
                NullDefaults.orZero(sleep.levels?.summary?.rem?.minutes),
                NullDefaults.orZero(sleep.minutesAsleep),
                NullDefaults.orZero(sleep.timeInBed),
            )
            DailySleep(date, segments, summary)
        }.orEmpty()
        return WeeklySleep(dailySleeps)
    }
}
