package unnamed

import com.solrilin.fitbitandroid.data.remote.entities.FitbitHeartRateResponse
import com.solrilin.fitbitandroid.data.remote.entities.FitbitSleepLogResponse
import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.GoogleHealthDataType
import java.util.Locale

/** The sleep of [date] as a Fitbit-shaped sleep log (the sleep history tab's request). */
suspend fun HealthDataRepository.getSleepLog(date: String): ApiResult<FitbitSleepLogResponse> = try {
    ApiSuccess(SleepLogFetcher(this, date)())
} catch (e: Exception) {
    ApiFailure(ApiError(e))
}

/**
 * The heart rate of [date] in the Fitbit shape, as HeartRateFetchLambda builds it: the samples
 * averaged per minute ("HH:mm:00", truncated) and the day's resting heart rate as its summary.
 */
suspend fun HealthDataRepository.getHeartRate(date: String): ApiResult<FitbitHeartRateResponse> = try {
    val samples = googleHealthService.listDataPoints("heart-rate", buildSampleTimeFilter("heart-rate", date, date))
        .dataPoints.orEmpty()
        .mapNotNull { it.heartRate }
        .mapNotNull { rate ->
            formatTimeOfDay(rate.sampleTime?.physicalTime, rate.sampleTime?.utcOffset)?.take(5)
                ?.let { it to rate.beatsPerMinute?.toDoubleOrNull()?.toInt() }
        }
    val intraday = samples.groupBy({ it.first }, { it.second })
        .map { (minute, rates) ->
            val known = rates.filterNotNull()
            FitbitHeartRateResponse.ActivitiesHeartIntraday.Dataset("$minute:00", if (known.isEmpty()) null else known.average().toInt())
        }
        .sortedBy { it.time }
    val resting = getRestingHeartRate(date)
    val summary = resting?.let {
        FitbitHeartRateResponse.ActivitiesHeart(date, FitbitHeartRateResponse.ActivitiesHeart.Value(null, null, it))
    }
    ApiSuccess(
        FitbitHeartRateResponse(
            summary?.let { listOf(it) },
            FitbitHeartRateResponse.ActivitiesHeartIntraday(intraday, 1, "minute")
        )
    )
} catch (e: Exception) {
    ApiFailure(ApiError(e))
}

/** The resting heart rate the API holds for [date] ("YYYY-MM-DD"), null when it holds none. */
private suspend fun HealthDataRepository.getRestingHeartRate(date: String): Int? =
    googleHealthService.listDataPoints(GoogleHealthDataType.DAILY_RESTING_HEART_RATE)
        .dataPoints.orEmpty()
        .mapNotNull { it.dailyRestingHeartRate }
        .firstOrNull { rate ->
            rate.date?.let { String.format(Locale.US, "%04d-%02d-%02d", it.year, it.month, it.day) } == date
        }
        ?.beatsPerMinute?.toDoubleOrNull()?.toInt()
