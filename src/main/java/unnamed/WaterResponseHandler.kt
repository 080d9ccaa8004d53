/*
 * Turns water API results into repository state, with kind choosing which result type p1 is cast
 * to and what is updated. Kinds 0 and the default rebuild the immutable WaterUiState, store it on
 * the repository, then post that same object to waterStateLiveData so observers see what was
 * stored. Kinds 2 and 3 post a fresh series state, and kind 1 picks a default portion. Every path
 * returns Unit.
 */
package unnamed

import com.solrilin.fitbitandroid.data.local.entities.WaterPortion
import com.solrilin.fitbitandroid.data.remote.entities.FitbitWaterAddLogResponse
import com.solrilin.fitbitandroid.data.remote.entities.FitbitWaterGoalResponse
import com.solrilin.fitbitandroid.data.remote.entities.FitbitWaterSeriesResponse

class WaterResponseHandler(
    private val viewModel: DistanceRepository,
    private val kind: Int,
) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val response: FitbitWaterAddLogResponse = p1 as FitbitWaterAddLogResponse

                // The logged amount is added to the stored one. Example: history 500 and a log of
                // 250 give 750.
                val newAmount: Float = response.waterLog?.amount.orZero()
                val currentAmount =
                    viewModel.waterState.historyWater?.amount.orZero() + newAmount

                val state = viewModel.waterState
                viewModel.waterState = WaterUiState(
                    state.historyWater?.let { HistoryWater(currentAmount, it.goal) },
                    state.requestState
                )
                viewModel.waterStateLiveData.setValue(viewModel.waterState)
            }

            1 -> {
                val list: List<WaterPortion> =
                    p1 as List<WaterPortion>

                val items = list.map { item ->
                    WaterHistoryState(item.amount, 1, item.portionType)
                }
                // An empty portion list leaves the current selection unchanged.
                if (items.isNotEmpty()) {
                    viewModel.selectPortion(items.first())
                }
            }

            2 -> {
                val response: ApiError = p1 as ApiError
                // The error's contents are not read; any failure clears the chart to an empty
                // series.
                viewModel.seriesLiveData.setValue(WaterSeriesState(listOf()))
            }

            3 -> {
                val series: FitbitWaterSeriesResponse =
                    p1 as FitbitWaterSeriesResponse

                // A null waters list yields an empty series rather than an error.
                val items = series.waters.orEmpty().map { item ->
                    WaterDateTime(
                        item.value?.toFloat().orZero(),
                        item.dateTime.strToDate()
                    )
                }
                viewModel.seriesLiveData.setValue(WaterSeriesState(items))
            }

            else -> {
                val response: FitbitWaterGoalResponse =
                    p1 as FitbitWaterGoalResponse

                // Flagged before the state update, so it turns true even when historyWater is null
                // and the goal is dropped.
                viewModel.goalLoaded.setValue(true)
                val goalAmount: Float = response.goal?.goal.orZero()

                val state = viewModel.waterState
                viewModel.waterState = WaterUiState(
                    state.historyWater?.let { HistoryWater(it.amount, goalAmount) },
                    state.requestState
                )
                viewModel.waterStateLiveData.setValue(viewModel.waterState)
            }
        }
        return Unit
    }
}
