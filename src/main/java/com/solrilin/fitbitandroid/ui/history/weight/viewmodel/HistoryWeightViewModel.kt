/*
 * Keeps the weight history screen's state: logs from the last HISTORY_DAYS days read from the
 * Health API, the weight goal, and the latest weight. getLastWeightHistory replaces the logs while
 * keeping the goal already held; getWeightGoal and saveWeightGoal replace only the goal and keep
 * the logs, so the two kinds of load can finish in either order. saveWeight and deleteWeight write
 * on io, then reload the history. Each operation has its own job, and starting one cancels only
 * the previous run of that same operation.
 */
package com.solrilin.fitbitandroid.ui.history.weight.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solrilin.fitbitandroid.data.AppPreference
import androidx.lifecycle.viewModelScope
import com.solrilin.fitbitandroid.data.remote.entities.FitbitWeightGoalResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppDispatchers
import unnamed.DateUtils
import unnamed.HealthDataRepository
import unnamed.HistoryWeight
import unnamed.RequestState
import unnamed.UserProfileMapper
import unnamed.WeightLogSaver
import unnamed.WeightSelection
import unnamed.WeightUseCase
import unnamed.logException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class HistoryWeightViewModel(
    val repository: HealthDataRepository,
    val appDispatchers: AppDispatchers,
    private val useCase: WeightUseCase,
    private val dataSource: UserProfileMapper,
    private val appPreference: AppPreference

) : ViewModel() {

    private var loadJob: Job? = null
    private var refreshJob: Job? = null
    private var saveJob: Job? = null
    private var weightSaveJob: Job? = null
    private var deleteJob: Job? = null

    /**
     * Assignments go through setValue, so each writer here sets it from a launch on
     * appDispatchers.main.
     */
    var state: HistoryWeightModel = HistoryWeightModel(null, RequestState.LOADING)
        set(value) {
            field = value
            stateLiveData.value = value
        }
    val stateLiveData: MutableLiveData<HistoryWeightModel> = MutableLiveData(state)

    private var selected: WeightSelection = WeightSelection(emptyList())
        set(value) {
            field = value
            selectedLiveData.value = value
        }
    val selectedLiveData: MutableLiveData<WeightSelection> = MutableLiveData(selected)

    val loading = MutableLiveData<Boolean>()
    /**
     * Shared by saveWeightGoal, saveWeight and deleteWeight, so overlapping operations toggle the
     * same flag.
     */
    val saving = MutableLiveData<Boolean>()

    /** The latest logged weight (0f with none), in the user's unit. */
    val dayWeight = MutableLiveData(0f)

    /**
     * Loads the weights logged in the last [HISTORY_DAYS] days (newest first) and the goal. The
     * latest one is the day's weight.
     */
    fun getLastWeightHistory() {
        loadJob?.cancel()
        // The previous load is cancelled first, so a reload triggered by a save or delete replaces
        // one still in flight.
        loadJob = viewModelScope.launch(appDispatchers.main) {
            loading.value = true
            val loaded = withContext(appDispatchers.io) {
                try {
                    // Example: run on 31 March, going back 30 days gives 1 March as the first date
                    // of the filter.
                    val start = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -HISTORY_DAYS) }
                    // Locale.US keeps the yyyy-MM-dd string in ASCII digits whatever the device
                    // locale.
                    val filter = repository.buildSampleTimeFilter(
                        "weight",
                        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(start.time),
                        DateUtils.today()
                    )
                    // A null dataPoints list counts as no logs, which still ends in SUCCESS with
                    // an empty list.
                    val points = repository.googleHealthService.fetchWeightLogs(filter).dataPoints.orEmpty()
                    // The data point name is kept: a delete names it.
                    points.mapNotNull { point ->
                        val name = point.name ?: return@mapNotNull null
                        // Points lacking a name or a weight are skipped instead of failing the
                        // whole load.
                        point.weight?.let { HistoryWeight.Log(name, repository.toFitbitWeightLog(it)) }
                    }
                } catch (e: Exception) {
                    // Any failure in the filter, fetch or mapping turns into null, which is then
                    // reported as ERROR.
                    logException(e)
                    null
                }
            }
            loading.value = false
            if (loaded == null) {
                state = state.copy(requestState = RequestState.ERROR)
                return@launch
            }
            // The goal comes from the state already held, 0f before any goal has arrived.
            val goal = state.historyWeight?.goal ?: 0f
            state = HistoryWeightModel(HistoryWeight(goal, loaded), RequestState.SUCCESS)
            dayWeight.value = loaded.firstOrNull()?.log?.weight ?: 0f
        }
    }

    /** Loads the weight goal from the Health API (and keeps the logs already held). */
    fun getWeightGoal() {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch(appDispatchers.main) {
            // A failed request gives a null response, which applyGoal ignores.
            val response = withContext(appDispatchers.io) { repository.fetchWeightGoal() }
            applyGoal(response.getOrNull() as FitbitWeightGoalResponse?)
        }
    }

    /** Sets the weight goal (DialogWeightGoalBottomSheet), in the user's unit. */
    fun saveWeightGoal(goal: Float) {
        saveJob?.cancel()
        saveJob = viewModelScope.launch(appDispatchers.main) {
            saving.value = true
            val response = withContext(appDispatchers.io) { repository.updateWeightGoal(goal) }
            saving.value = false
            applyGoal(response.getOrNull() as FitbitWeightGoalResponse?)
        }
    }

    private fun applyGoal(response: FitbitWeightGoalResponse?) {
        // A null anywhere in the response leaves state untouched and flags no error.
        val goal = response?.goal?.weight ?: return
        // Only the goal is replaced: logs already loaded, say 12 entries, are carried over
        // unchanged.
        state = state.copy(historyWeight = HistoryWeight(goal, state.historyWeight?.logs.orEmpty()))
    }

    /** Logs [weight] (in the user's unit) for today, then reloads the history. */
    fun saveWeight(weight: Float) {
        weightSaveJob?.cancel()
        weightSaveJob = viewModelScope.launch(appDispatchers.main) {
            saving.value = true
            withContext(appDispatchers.io) {
                try {
                    // A failed save is only logged; the reload below still runs and shows whatever
                    // the API holds.
                    WeightLogSaver(repository, DateUtils.today(), weight).save()
                } catch (e: Exception) {
                    logException(e)
                }
            }
            saving.value = false
            getLastWeightHistory()
        }
    }

    /** Deletes the logged weight [log] on the Health API, then reloads the history. */
    fun deleteWeight(log: HistoryWeight.Log) {
        deleteJob?.cancel()
        deleteJob = viewModelScope.launch(appDispatchers.main) {
            saving.value = true
            withContext(appDispatchers.io) { repository.deleteWeightEntry(log.name) }
            saving.value = false
            getLastWeightHistory()
        }
    }

    data class HistoryWeightModel(
        val historyWeight: HistoryWeight?,
        val requestState: RequestState
    )

    companion object {
        /** How far back the weight history goes. */
        const val HISTORY_DAYS = 30
    }
}
