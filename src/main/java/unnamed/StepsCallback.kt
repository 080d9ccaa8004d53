/*
 * Applies the result of calorie, distance and step requests to an ActivityFetcher, and caseIndex
 * picks the branch. Indices 0, 2, 4 and 6 reset calories, distance, steps or the wrapped step
 * history to zero or empty values. Index 1, index 3, index 5 and any index above 6 cast the value
 * to a response and store the mapped result.
 */
package unnamed

import com.solrilin.fitbitandroid.data.remote.entities.FitbitCaloriesResponse
import com.solrilin.fitbitandroid.data.remote.entities.FitbitDistanceResponse
import com.solrilin.fitbitandroid.data.remote.entities.FitbitStepSeriesResponse

class StepsCallback(
    val viewModel: ActivityFetcher,
    val caseIndex: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (caseIndex) {
                0 -> {



                            viewModel.caloriesState.value = 0f
                        }

                1 ->                         {


                            // Each day's value is a string parsed with toFloat, and the values are
                            // summed. For example, "100" and "250.5" give 350.5. A string that
                            // toFloat cannot parse throws, and a null activitiesCalories passes
                            // null to floatOrDefault.
                            val response = value as FitbitCaloriesResponse
                            viewModel.caloriesState.value = NumberUtils.floatOrDefault(
                                response.activitiesCalories?.map { NumberUtils.stringOrDefault(it.value).toFloat() }?.sum())
                        }

                2 -> {
                            viewModel.distanceState.value = 0f
                        }

                3 ->                         {

                    // Distances go through the same string-to-float sum as calories, and the
                    // result goes to distanceState.
                    val response = value as FitbitDistanceResponse
                            viewModel.distanceState.value = NumberUtils.floatOrDefault(

                                response.activitiesDistances?.map { NumberUtils.stringOrDefault(it.value).toFloat() }?.sum()
                            )
                        }

                4 -> {
                            viewModel.stepsState.value = StepsHistoryState(emptyList())
                        }

                5 ->                         {
                            val response = value as FitbitStepSeriesResponse
                            viewModel.stepsState.value = HistoryWeeklyStepMapper.map(response)
                        }

                6 ->                   {

                            // The wrapper is stored on the fetcher first, then published, and the
                            // !! reads it straight back. LoadState.ERROR marks it as failed, with
                            // an empty list.
                            viewModel.stepsHistoryWrapper = StepsHistoryWrapper(StepsHistoryState(emptyList()), LoadState.ERROR)
                            viewModel.stepsHistoryWrapperState.value = viewModel.stepsHistoryWrapper!!
                        }

                else ->                         {

                    // Index 7, every index above it and negative indices land here, pairing the
                    // mapped series with LoadState.SUCCESS.
                    val response = value as FitbitStepSeriesResponse
                            viewModel.stepsHistoryWrapper = StepsHistoryWrapper(
                                HistoryWeeklyStepMapper.map(response),
                                LoadState.SUCCESS
                            )
                            viewModel.stepsHistoryWrapperState.value = viewModel.stepsHistoryWrapper!!
                        }
            }
    }
}
