package unnamed

import com.solrilin.fitbitandroid.data.remote.entities.FitbitWeightLogResponse

/**
 * Loads weight data points in 90-day ranges and converts each weight into a log entry.
 */
class WeightLogFetcher(
    val repository: HealthDataRepository,
    val startDate: String,
    val endDate: String,
) : suspend () -> FitbitWeightLogResponse {
    override suspend fun invoke(): FitbitWeightLogResponse {
        val weightLogs = buildList {
            // The requested span is fetched in windows of at most 90 days, and logs keep window
            // order.
            for ((rangeStart, rangeEnd) in repository.dateRanges(startDate, endDate, 90)) {
                val api = repository.api
                val filter = repository.buildFilter("weight", rangeStart, rangeEnd)
                val response = SharedFunctions.listDataPoints(api, "weight", filter)
                // A response with no data points adds nothing.
                for (point in response.dataPoints ?: emptyList()) {
                    // Points without a weight are skipped instead of failing the whole fetch.
                    val weight = point.weight ?: continue
                    add(repository.toWeightLog(weight))
                }
            }
        }
        return FitbitWeightLogResponse(weightLogs)
    }
}
