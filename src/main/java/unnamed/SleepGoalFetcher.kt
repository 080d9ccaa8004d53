/*
 * Runs a view model's repository calls. loadAndObserve performs the date-range log request on the
 * view model's io dispatcher, then routes the result through fold to the view model's onSuccess or
 * onFailure on the caller's context. The cached sleep-goal path returns any exception as a failed
 * result instead of throwing it.
 */
package unnamed

import com.solrilin.fitbitandroid.data.remote.entities.FitbitSleepGoalResponse
import kotlinx.coroutines.withContext

class SleepGoalFetcher(
    private val viewModel: SleepHistoryViewModel,
) {
    suspend fun loadAndObserve() {
        val goalFromRequest = withContext(viewModel.appDispatchers.io) {
            fetchWeightLogsForRange()
        }
        goalFromRequest.fold(
            { viewModel.onSuccess(it) },
            { viewModel.onFailure(it) }
        )
    }

    private suspend fun fetchWeightLogsForRange(): ApiResult<*> {
        // Both range values are cast to String, so a non-String value throws ClassCastException.
        val (startDateKey, endDateKey) = DateUtils2.getDateRange()
        return viewModel.userRepository.fetchWeightLogs(startDateKey as String, endDateKey as String)
    }

    suspend fun fetchSleepGoal() = viewModel.userRepository.fetchSleepGoal()

    // Builds the goal from the locally cached minutes instead of calling the API.
    suspend fun fetchSleepGoalOrFailure(): ApiResult<FitbitSleepGoalResponse> {
        return try {
            val goal = FitbitSleepGoalResponse.Goal(
                viewModel.userRepository.preferences.getSleepGoalMinutesCached(),
                null
            )
            ApiSuccess(FitbitSleepGoalResponse(goal))
        } catch (e: Exception) {
            ApiFailure(ApiError(e))
        }
    }
}
