/*
 * Fetches one range's "weight" data points, using dateRange as both start and end of the
 * sample-time filter. Each point's weight is converted by toFitbitWeightLog.
 */
package unnamed

import com.solrilin.fitbitandroid.data.remote.entities.FitbitWeightLogResponse
import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.GoogleHealthListDataPointsResponse

class WeightFetchLambda(
    private val repository: HealthDataRepository,
    private val dateRange: String
) : suspend () -> FitbitWeightLogResponse {
    override suspend fun invoke(): FitbitWeightLogResponse {
        val response: GoogleHealthListDataPointsResponse = repository.googleHealthService.listDataPoints(
            dataType = "weight",
            filter = repository.buildSampleTimeFilter("weight", dateRange, dateRange)
        )
        // A null dataPoints list gives an empty log, and points without weight are dropped; the
        // service's order is kept, with no sorting.
        return FitbitWeightLogResponse((response.dataPoints ?: emptyList()).mapNotNull { dp -> dp.weight?.let { repository.toFitbitWeightLog(it) } })
    }
}
