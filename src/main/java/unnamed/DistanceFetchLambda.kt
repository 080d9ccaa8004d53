/*
 * Fetches one range's "distance" data points, using dateRange as both start and end of the
 * start-time filter. It reshapes them into a Fitbit intraday distance response.
 */
package unnamed

import com.solrilin.fitbitandroid.data.remote.entities.FitbitDistanceResponse
import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.GoogleHealthListDataPointsResponse

class DistanceFetchLambda(
    private val repository: HealthDataRepository,
    private val dateRange: String
) : suspend () -> FitbitDistanceResponse {
    override suspend fun invoke(): FitbitDistanceResponse {
        val response: GoogleHealthListDataPointsResponse = repository.googleHealthService.listDataPoints(
            dataType = "distance",
            filter = repository.buildStartTimeFilter("distance", dateRange, dateRange)
        )
        return FitbitDistanceResponse(
            null,
            FitbitDistanceResponse.ActivitiesDistancesIntraday(
                (response.dataPoints ?: emptyList()).mapNotNull { dp ->
                    dp.distance?.let { FitbitDistanceResponse.Dataset(repository.formatTimeOfDay(it.interval?.startTime, it.interval?.startUtcOffset), repository.convertDistanceToPreferred(it.millimeters?.toDoubleOrNull())) }
                }.sortedBy { it.time },
                1,
                "minute"
            )
        )
    }
}
