/*
 * Holds the water screen's state for today or yesterday: the amount drunk against the daily goal,
 * plus the portion picked for adding water. requestWaterGoalTimeSeries reads the period, fetches
 * that day's hydration logs and the cached goal side by side on io, and writes one
 * HistoryWaterModel into state, whose setter mirrors it into stateLiveData. saveWaterGoal stores a
 * goal and then runs that same fetch, as refresh does.
 */
package com.solrilin.fitbitandroid.ui.history.water.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrilin.fitbitandroid.data.local.entities.PortionType
import com.solrilin.fitbitandroid.data.remote.entities.FitbitWaterGoalResponse
import com.solrilin.fitbitandroid.data.remote.entities.FitbitWaterLogResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ApiFailure
import unnamed.AppDispatchers
import unnamed.DateUtils
import unnamed.HealthDataRepository
import unnamed.HistoryWater
import unnamed.HistoryWaterUseCase
import unnamed.RequestState
import unnamed.WaterEntries
import unnamed.WaterPortionModel
import unnamed.WaterStore

class HistoryWaterViewModel constructor(
    val repository: HealthDataRepository,
    val appDispatchers: AppDispatchers,
    private val useCase: HistoryWaterUseCase,
    private val waterStore: WaterStore,
) : ViewModel() {

    private var loadJob: Job? = null
    private var refreshJob: Job? = null
    /**
     * Holds the running requestWaterGoalTimeSeries launch; refresh and saveWaterGoal both go
     * through it, so a newer fetch cancels an older one.
     */
    private var goalJob: Job? = null
    private var saveJob: Job? = null

    /** The pending intake write (AddWaterIntake); a new add cancels it. */
    var job: Job? = null

    /**
     * The initializer sets the field directly, so the LiveData declared below is not touched
     * before it exists; later assignments go through the setter, which uses setValue and so must
     * run on the main thread.
     */
    var state = HistoryWaterModel(null, RequestState.LOADING)
        set(value) {
            field = value
            stateLiveData.value = value
        }

    val period = MutableLiveData(WaterPeriod.TODAY)
    val stateLiveData = MutableLiveData(state)
    val entriesLiveData = MutableLiveData(WaterEntries(emptyList()))
    var selectedPortion: WaterPortionModel = WaterPortionModel(100F, 1, PortionType.GLASS)
        set(value) {
            field = value
            selectedPortionLiveData.value = value
        }
    val selectedPortionLiveData = MutableLiveData(selectedPortion)

    val loading = MutableLiveData<Boolean>()

    fun requestWaterGoalTimeSeries() {
        goalJob?.cancel()
        goalJob = viewModelScope.launch(appDispatchers.main) {
            // A null period counts as yesterday, since only TODAY picks today.
            val date = if (period.value == WaterPeriod.TODAY) DateUtils.today() else DateUtils.yesterday()
            // Both requests start before either is awaited, so they run at the same time on io.
            val consumedWaterResponse = async(appDispatchers.io) { repository.fetchHydrationLogs(date) }
            val waterGoalResponse = async(appDispatchers.io) { repository.getCachedWaterGoal() }
            val waterLogResult = consumedWaterResponse.await()
            val waterGoalResult = waterGoalResponse.await()
            // A failed request is an error, not a day with nothing logged.
            if (waterLogResult is ApiFailure || waterGoalResult is ApiFailure) {
                // The previous historyWater stays; only the request state becomes ERROR.
                state = state.copy(requestState = RequestState.ERROR)
                return@launch
            }
            val waterLog = waterLogResult.getOrNull() as FitbitWaterLogResponse?
            val waterGoal = waterGoalResult.getOrNull() as FitbitWaterGoalResponse?

            val goal = waterGoal?.goal?.goal
            val consumed = waterLog?.summary?.water

            // A missing value becomes 0F: a day with 1200 logged and no goal yields
            // HistoryWater(1200F, 0F).
            val newState = HistoryWater(
                consumed ?: 0F,
                goal ?: 0F
            )
            // SUCCESS is set even when both responses carried no data (no goal set yet).
            state = state.copy(historyWater = newState, requestState = RequestState.SUCCESS)
        }
    }

    fun selectPortion(portionModel: WaterPortionModel) {
        selectedPortion = portionModel
    }

    /** Reloads the selected day's intake and the goal (after a day switch or a new goal). */
    fun refresh() = requestWaterGoalTimeSeries()

    /** Keeps [goal] as the daily water goal (local only) and shows it. */
    fun saveWaterGoal(goal: Float) {
        // A second save cancels the first; if the first has not reached its reload yet, only the
        // second one's reload runs.
        saveJob?.cancel()
        saveJob = viewModelScope.launch(appDispatchers.main) {
            withContext(appDispatchers.io) { repository.saveWaterGoal(goal) }
            requestWaterGoalTimeSeries()
        }
    }

    data class HistoryWaterModel(
        val historyWater: HistoryWater?,
        val requestState: RequestState
    )

    enum class WaterPeriod {
        TODAY,
        YESTERDAY
    }
}
