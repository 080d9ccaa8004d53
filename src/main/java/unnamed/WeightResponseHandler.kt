/*
 * Turns weight API results into HistoryWeightViewModel state, with kind choosing the cast for
 * response1. Kinds 0 and 3 both just flag a failed request. Kind 1 clears the weekly list on
 * error, and kind 2 fills it from a log. The default applies a loaded goal. Each state change is
 * stored on the view model before the same object is posted to its LiveData. Every path returns
 * Unit.
 */
package unnamed

import com.solrilin.fitbitandroid.data.remote.entities.FitbitWeightGoalResponse
import com.solrilin.fitbitandroid.data.remote.entities.FitbitWeightLogResponse

class WeightResponseHandler(
    private val viewModel: HistoryWeightViewModel,
    private val kind: Int,
) : Function1<Any?, Any> {

    override fun invoke(response1: Any?): Any {
        when (kind) {
            0 -> {
                val response = response1 as ApiError

                viewModel.requestFailed.setValue(true)
            }

            1 -> {
                val response = response1 as ApiError

                // An error shows as an empty week rather than keeping stale entries.
                viewModel.weeklyWeight = HistoryWeeklyWeight(emptyList())
                viewModel.weeklyWeightLiveData.setValue(viewModel.weeklyWeight)
            }

            2 -> {
                val response = response1 as FitbitWeightLogResponse

                // A null weight list maps to an empty week; each entry's missing weight goes
                // through orZero.
                viewModel.weeklyWeight = HistoryWeeklyWeight(
                    response.weight.orEmpty().map { item ->
                        WeightEntry(
                            item.weight.orZero(),
                            item.date.strToDate()
                        )
                    }
                )
                viewModel.weeklyWeightLiveData.setValue(viewModel.weeklyWeight)
            }

            3 -> {
                val response = response1 as ApiError

                viewModel.requestFailed.setValue(true)
            }

            else -> {
                val response = response1 as FitbitWeightGoalResponse

                // Set before the state update, so it is true even when no goal state exists yet.
                viewModel.goalLoaded.setValue(true)
                val weightGoal = response.goal?.weight.orZero()

                val state = viewModel.goalState
                viewModel.goalState = WeightGoalState(
                    state.weightGoal?.let { WeightGoal.copyOf(it, weightGoal, 0.0f, 6) },
                    state.requestState
                )
                viewModel.goalStateLiveData.setValue(viewModel.goalState)
            }
        }
        return Unit
    }
}
