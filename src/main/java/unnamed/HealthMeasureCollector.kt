/*
 * Reads the latest height and weight from the health service and converts them to the user's
 * units. It also passes profile, data-source and goal calls straight to the repository. For each
 * measure, the record with the newest parsed sample time wins. Records without a parseable time
 * rank as Long.MIN_VALUE, so they are picked only when no record has a time.
 */
package unnamed

class HealthMeasureCollector(
    private val repository: HealthDataRepository
) {

    suspend fun fetchHeight(): Float? {
        val response = repository.googleHealthService.listDataPoints("height")
        val points = response.dataPoints.orEmpty()
        val latestHeight = points
            .mapNotNull { it.height }
            .maxByOrNull { heightRecord ->
                HealthDataRepository.parseIsoMillis(heightRecord.sampleTime?.physicalTime) ?: Long.MIN_VALUE
            }
        // This is null when no height record exists or its millimetre text does not parse as a
        // number.
        val heightMm = latestHeight?.heightMillimeters?.toFloatOrNull()?.toDouble() ?: return null
        val lengthUnitCached = repository.appPreference.getLengthUnitCached()
        val usUnit = UnitSystem.EN_US
        // en_US heights are given in inches, all others in centimetres
        val mmPerUnit = if (lengthUnitCached == "en_US") 25.4 else 10.0
        // For example, 1778 mm gives 70.0 with the 25.4 divisor and 177.8 with the 10.0 divisor.
        return (heightMm / mmPerUnit).toFloat()
    }

    suspend fun fetchWeight(): Float? {
        val response = repository.googleHealthService.listDataPoints("weight")
        val points = response.dataPoints.orEmpty()
        val latestWeight = points
            .mapNotNull { it.weight }
            .maxByOrNull { weightRecord ->
                HealthDataRepository.parseIsoMillis(weightRecord.sampleTime?.physicalTime) ?: Long.MIN_VALUE
            }
        // Returns null when no weight record exists.
        val grams = latestWeight?.weightGrams ?: return null
        return repository.convertWeightToPreferred(grams.toDouble())
    }

    suspend fun fetchUserProfile() = repository.googleHealthService.fetchUserProfile()

    suspend fun fetchDataSources() = repository.googleHealthService.fetchDataSources()

    /**
     * This is the same call as saveDefaultGoalsAlt, except that stepGoal is passed as false
     * instead of the repository's default.
     */
    suspend fun saveDefaultGoals() = repository.saveGoalsWithDefaults(
        stepGoal = false
    )

    suspend fun saveDefaultGoalsAlt() = repository.saveGoalsWithDefaults()
}
