/*
 * Fetches weight data through owner.repository. caseId 0 returns the raw fetch result. Any other
 * caseId re-runs case 0 on the IO dispatcher, then folds its Result into two WaterResponseHandler
 * callbacks and returns Unit.
 */
package unnamed

import kotlinx.coroutines.withContext

class CacheWriteLambda(
    private val owner: DistanceRepository,
    private val param1: String,
    private val param2: String,
    private val caseId: Int
) {
    suspend operator fun invoke(): Any? {
        when (caseId) {
            0 -> {
                return owner.repository.fetchWeightData(param1, param2)
            }
            else -> {
                (owner.appDispatchers.io.let { dispatcher ->
                    withContext(dispatcher) {
                        CacheWriteLambda(owner, param1, param2, 0).invoke()
                    }
                } as Result).fold(WaterResponseHandler(owner, 2), WaterResponseHandler(owner, 3))
            }
        }
        return Unit
    }
}
