/*
 * Fetches Google Health sleep data points for one date and reshapes them into a Fitbit-style sleep
 * log response. Each point's sleep payload is converted by HealthDataRepository.toSleepRecord and
 * then copied field by field into FitbitSleepLogResponse.Sleep. Fields the source lacks, such as
 * logId, infoCode, stage counts, thirty-day averages and short data, are set to null. The response
 * summary is built from the first converted record only.
 */
package unnamed

import com.solrilin.fitbitandroid.data.remote.entities.FitbitSleepLogResponse

internal class SleepLogFetcher(
    private val repository: HealthDataRepository,
    private val date: String
) {
    /**
     * The fetch has no try block around it, so anything thrown by the service call reaches the
     * caller.
     */
    suspend operator fun invoke(): FitbitSleepLogResponse {
        // The same date is passed as both the start and the end of the filter, and points without
        // a sleep payload are dropped.
        val googleSleeps = repository.googleHealthService
            .fetchSleepDataPoints("sleep", repository.buildSleepFilter(date, date))
            .dataPoints.orEmpty().mapNotNull { it.sleep }
        // isMainSleep and type are fixed, so every record becomes a main "stages" sleep. Only
        // levelData entries that are already Levels.Data are kept, each rebuilt from its
        // destructured time, level and seconds.
        val sleeps = googleSleeps.map { HealthDataRepository.toSleepRecord(it, date) }.map { sleep ->
            FitbitSleepLogResponse.Sleep(
                dateOfSleep = sleep.dateOfSleep,
                duration = sleep.durationMillis,
                efficiency = sleep.efficiency,
                endTime = sleep.endTime,
                infoCode = null,
                isMainSleep = true,
                levels = FitbitSleepLogResponse.Sleep.Levels(
                    data = sleep.levelData.filterIsInstance<FitbitSleepLogResponse.Sleep.Levels.Data>().map { (dateTime, level, seconds) ->
                        FitbitSleepLogResponse.Sleep.Levels.Data(
                            dateTime = dateTime,
                            level = level,
                            seconds = seconds
                        )
                    },
                    shortData = null,
                    summary = FitbitSleepLogResponse.Sleep.Levels.Summary(
                        deep = FitbitSleepLogResponse.Sleep.Levels.Summary.Deep(count = null, minutes = sleep.deepMinutes, thirtyDayAvgMinutes = null),
                        light = FitbitSleepLogResponse.Sleep.Levels.Summary.Light(count = null, minutes = sleep.lightMinutes, thirtyDayAvgMinutes = null),
                        rem = FitbitSleepLogResponse.Sleep.Levels.Summary.Rem(count = null, minutes = sleep.remMinutes, thirtyDayAvgMinutes = null),
                        wake = FitbitSleepLogResponse.Sleep.Levels.Summary.Wake(count = null, minutes = sleep.wakeMinutes, thirtyDayAvgMinutes = null)
                    )
                ),
                logId = null,
                minutesAfterWakeup = sleep.minutesAfterWakeup,
                minutesAsleep = sleep.minutesAsleep,
                minutesAwake = sleep.minutesAwake,
                minutesToFallAsleep = sleep.minutesToFallAsleep,
                startTime = sleep.startTime,
                timeInBed = sleep.timeInBedMinutes,
                type = "stages"
            )
        }
        return FitbitSleepLogResponse(
            sleep = sleeps,
            summary = sleeps.firstOrNull()?.let {
                // Summary is null when no sleep was found. Otherwise totalSleepRecords is fixed at
                // 1, and the totals come from the first record even if the date has two.
                FitbitSleepLogResponse.Summary(
                    stages = FitbitSleepLogResponse.Summary.Stages(
                        deep = it.levels?.summary?.deep?.minutes,
                        light = it.levels?.summary?.light?.minutes,
                        rem = it.levels?.summary?.rem?.minutes,
                        wake = it.levels?.summary?.wake?.minutes
                    ),
                    totalMinutesAsleep = it.minutesAsleep,
                    totalSleepRecords = 1,
                    totalTimeInBed = it.timeInBed
                )
            }
        )
    }
}
