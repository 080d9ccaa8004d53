/*
 * Builds a per-day distance response by querying the rollup service for "distance" in chunks of up
 * to 90 days. It collects values keyed by formatted date, then walks every date in the range and
 * converts each value to the preferred unit.
 */
package unnamed

import com.solrilin.fitbitandroid.data.remote.entities.FitbitDistanceResponse

internal class DistanceRangeFetcher(
    private val repository: HealthDataRepository,
    private val startDate: String,
    private val endDate: String
) {

    suspend fun fetch(): FitbitDistanceResponse {
        val distanceMap = mutableMapOf<String, Double?>()
        val chunks = repository.buildDateRangeChunks(startDate, endDate, 90)

        for ((start, end) in chunks) {
            val request = repository.buildDailyRollUpRequest(start, end)
            val response = repository.googleHealthService.fetchRollUp("distance", request)
            response.rollupDataPoints.orEmpty().forEach { point ->
                val dateKey = repository.formatCivilDate(point.civilStartTime) ?: return@forEach
                // millimetersSum is parsed from a string; missing or unparsable sums store null,
                // and a later point for the same date overwrites an earlier one.
                val meters = point.distance?.millimetersSum?.toDoubleOrNull()
                distanceMap[dateKey] = meters
            }
        }

        val dateRange = repository.buildDateRange(startDate, endDate)
        val distances = dateRange.map { date ->
            val meters = distanceMap[date]
            // Dates with no data point look up null, which is still passed to
            // convertDistanceToPreferred, so each date in the range yields exactly one entry.
            FitbitDistanceResponse.Distance(
                dateTime = date,
                value = repository.convertDistanceToPreferred(meters).toString()
            )
        }
        return FitbitDistanceResponse(distances, null)
    }
}
