package com.solrilin.fitbitandroid.ui.history.weight.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solrilin.fitbitandroid.data.AppPreference
import kotlinx.coroutines.Job
import unnamed.AppDispatchers
import unnamed.HealthDataRepository
import unnamed.HistoryWeight
import unnamed.RequestState
import unnamed.WeightDataSource
import unnamed.WeightSelection
import unnamed.WeightUseCase

class HistoryWeightViewModel(
    private val repository: HealthDataRepository,
    private val appDispatchers: AppDispatchers,
    private val useCase: WeightUseCase,
    private val dataSource: WeightDataSource,
    private val appPreference: AppPreference

) : ViewModel() {

    private var loadJob: Job? = null
    private var refreshJob: Job? = null
    private var saveJob: Job? = null
    private var deleteJob: Job? = null

    /**
     * Every assignment pushes to stateLiveData, so state must be set on the main thread.
     */
    private var state: HistoryWeightModel = HistoryWeightModel(null, RequestState.LOADING)
        set(value) {
            field = value
            stateLiveData.value = value
        }
    /**
     * Seeded directly from the initial LOADING model. The initializer bypasses the setter.
     */
    val stateLiveData: MutableLiveData<HistoryWeightModel> = MutableLiveData(state)

    /**
     * Starts with no selection. The setter mirrors each change into selectedLiveData.
     */
    private var selected: WeightSelection = WeightSelection(emptyList())
        set(value) {
            field = value
            selectedLiveData.value = value
        }
    val selectedLiveData: MutableLiveData<WeightSelection> = MutableLiveData(selected)

    val loading = MutableLiveData<Boolean>()
    val saving = MutableLiveData<Boolean>()

    data class HistoryWeightModel(
        val historyWeight: HistoryWeight?,
        val requestState: RequestState
    )
}
