/*
 * Runs a HealthMeasureCollector for the given variant through the repository's error handling.
 */
package unnamed

internal class VariantFetchLambda(
    private val variant: Int,
    private val repository: HealthDataRepository
) {
    suspend operator fun invoke(): Any? =
        repository.runWithErrorHandling(collect = unnamed.HealthMeasureCollector(variant))
}
