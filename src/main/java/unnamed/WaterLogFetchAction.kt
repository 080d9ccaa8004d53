/*
 * Loads one day of hydration data points from the health service and reshapes them into a
 * FitbitWaterLogResponse. The query keeps points whose civil start time falls on dayStart. Each
 * amount in milliliters passes through the repository's preferred-unit conversion, and the summary
 * total is the sum of the converted entries.
 */
package unnamed

import com.solrilin.fitbitandroid.data.remote.entities.FitbitWaterLogResponse

class WaterLogFetchAction(
    private val repository: HealthDataRepository,
    private val dayStart: String,
) {
    suspend fun fetch(): FitbitWaterLogResponse {
        val watched = "hydration-log"
        // Filter fields use underscores, so hydration-log becomes hydration_log.
        val field = watched.replace("-", "_")
        // The range is half-open, from dayStart up to the next day's date, so a point at the next
        // midnight belongs to the following day.
        val response = repository.googleHealthService.listDataPoints(
            watched,
            "$field.interval.civil_start_time >= \"$dayStart\" " +
                "AND $field.interval.civil_start_time < \"${HealthDataRepository.nextDayDateString(dayStart)}\"",
            12,
        )
        val entries = response.dataPoints.orEmpty()
            .mapNotNull { point ->
                point.hydrationLog?.amountConsumed?.milliliters?.let {
                    FitbitWaterLogResponse.Water(
                        amount = repository.convertWeightToPreferred(it).toFloat(),
                        logId = 0L,
                    )
                }
            }
        // Each amount is summed through orZero, so entries of 250 and 300 give a total of 550.
        return FitbitWaterLogResponse(
            summary = FitbitWaterLogResponse.Summary(entries.sumOf { it.amount.orZero().toDouble() }.toFloat()),
            water = entries,
        )
    }
}
