/*
 * Turns the result of heart-rate and profile requests into UI state on a ChartDataLoader, and
 * caseIndex, fixed at construction, picks the branch that runs on each invoke. Indices 0, 2 and 4
 * ignore the value and reset the current heart rate, the zone history or the profile to empty
 * defaults. Index 1, index 3 and any other index cast the value to a response type and map it into
 * those same three states. So one loader can hand out several instances, each bound to one outcome
 * of one request.
 */
package unnamed

import com.solrilin.fitbitandroid.data.remote.entities.FitbitHeartRateResponse
import com.solrilin.fitbitandroid.data.remote.entities.FitbitProfileResponse

class HeartRateCallback(
    val viewModel: ChartDataLoader,
    val caseIndex: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (caseIndex) {
                0 -> {
                            viewModel.heartRateState.value = HeartRateUiState()
                        }

                1 ->                         {
                            // The cast allows null, so a null response still produces a state: the
                            // safe calls pass null to NumberUtils.intOrDefault and weeklyData
                            // falls back to an empty list.
                            val response = value as FitbitHeartRateResponse?
                            viewModel.heartRateState.value = HeartRateUiState(
                                currentHeartRate = NumberUtils.intOrDefault(
                                    response?.activitiesHeart
                                        ?.firstOrNull()
                                        ?.value?.restingHeartRate
                                ),
                                weeklyData =  response?.activitiesHeartIntraday?.dataset?.filterNotNull()?.map {
                                    HeartRateDateTime(
                                        value = NumberUtils.intOrDefault(it.value),
                                        dateTime = NumberUtils.stringOrDefault(it.time)
                                    )
                                } ?: emptyList()

                            )
                        }

                2 ->                         {
                            viewModel.heartRateHistoryState.value = HeartRateHistoryState(emptyList())

                        }

                3 ->                         {

                            val response = value as FitbitHeartRateResponse?




                            viewModel.heartRateHistoryState.value = HeartRateHistoryState(
                                weeklyData= (response?.activitiesHeart ?: emptyList()).map { value ->
                                    val zoneList = value?.value?.heartRateZones ?: emptyList()
                                    // Each day in activitiesHeart becomes one HeartRateZone. Zones
                                    // are matched by their exact name, so a day with no zone named
                                    // "Peak" passes null to intOrDefault for minutesPeak.
                                    HeartRateZone(
                                        time = NumberUtils.stringOrDefault(value?.dateTime),
                                        minutesFatBurn = NumberUtils.intOrDefault(zoneList.firstOrNull { it ?.name == "Fat Burn" }?.minutes),
                                        minutesCardio = NumberUtils.intOrDefault(zoneList.firstOrNull { it ?.name == "Cardio" }?.minutes),
                                        minutesPeak = NumberUtils.intOrDefault(zoneList.firstOrNull { it ?.name == "Peak" }?.minutes)
                                    )
                                })

                        }

                4 ->
                    {
                            viewModel.userProfileState.value = UserProfile()
                        }

                else ->


                            {
                            // This branch handles index 5 and every index above it, as well as
                            // negative ones. The cast here is non-null, so a null value throws,
                            // and a value of another type throws ClassCastException.
                            val response = value as FitbitProfileResponse
                            viewModel.userProfileState.value = UserProfileMapper.buildProfile(response.user)
                        }
            }
    }
}
