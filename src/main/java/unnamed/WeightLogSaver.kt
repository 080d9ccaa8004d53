/*
 * Sends one weight reading for a date to the health service as a "weight" data point, with the
 * sample time built from that date. It then returns a FitbitWeightAddLogResponse built locally
 * from the date and the original weight. The service's reply is not read.
 */
package unnamed

import com.solrilin.fitbitandroid.data.remote.entities.FitbitWeightAddLogResponse
import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.GoogleHealthDataPoint
import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.ObservationSampleTime
import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.Weight

class WeightLogSaver(private val repository: HealthDataRepository, private val date: String, private val weight: Float) {
    suspend fun save(): FitbitWeightAddLogResponse {
        repository.googleHealthService
            .createDataPoint(
                "weight", GoogleHealthDataPoint(
                    weight = Weight(
                        ObservationSampleTime(HealthDataRepository.weightSampleTimeIso(date, "")),
                        // Pounds are converted to kilograms, then sent in grams
                        weight.toDouble().let {
                            // Only the cached value "en_US" takes the division, and any other
                            // value is sent as is, times 1000. For example, 154 with "en_US" gives
                            // 154 / 2.20462 ≈ 69.85, which is sent as about 69853.
                            if (repository.appPreference.getWeightUnitCached() == "en_US") it / 2.20462 else it
                        }.times(1000)
                    )
                )
            )

        // The returned log keeps the weight exactly as it was passed in, with 0L and nulls in the
        // other fields.
        return FitbitWeightAddLogResponse(
            FitbitWeightAddLogResponse.WeightLog(null, date, 0L, null, null, weight)
        )
    }
}
