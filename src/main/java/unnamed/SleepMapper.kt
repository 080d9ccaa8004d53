package unnamed

import com.solrilin.fitbitandroid.data.remote.entities.FitbitSleepLogResponse

/** Maps a day's sleep log to the tab's [SleepSummary]; no log or no sleep gives an empty one. */
class SleepMapper {
    fun map(response: FitbitSleepLogResponse?): SleepSummary {
        val summary = response?.summary ?: return SleepSummary()
        return SleepSummary(
            summary.totalMinutesAsleep.orZero(),
            summary.totalTimeInBed.orZero(),
            summary.stages?.deep.orZero(),
            summary.stages?.light.orZero(),
            summary.stages?.rem.orZero(),
            summary.stages?.wake.orZero()
        )
    }
}
