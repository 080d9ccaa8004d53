/*
 * Builds a FitbitWeightLogResponse from weight data points fetched through
 * repository.googleHealthService, with one request per date chunk.
 */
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
            // The chunks come from buildDateRangeChunks with 90 as the size, so each
            // listDataPoints request covers one chunk and the results keep chunk order.
            for ((rangeStart, rangeEnd) in repository.buildDateRangeChunks(startDate, endDate, 90)) {
                val api = repository.googleHealthService
                val filter = repository.buildSampleTimeFilter("weight", rangeStart, rangeEnd)
                val response = api.listDataPoints("weight", filter)
                for (point in response.dataPoints ?: emptyList()) {
                    // Points with no weight add nothing, and neither does a response with no data
                    // points.
                    val weight = point.weight ?: continue
                    add(repository.toFitbitWeightLog(weight))
                }
            }
        }
        return FitbitWeightLogResponse(weightLogs)
    }
}
