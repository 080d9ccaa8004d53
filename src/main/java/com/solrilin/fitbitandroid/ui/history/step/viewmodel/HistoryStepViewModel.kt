package com.solrilin.fitbitandroid.ui.history.step.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AppDispatchers
import unnamed.HealthDataRepository

class HistoryStepViewModel(
    private val repository: HealthDataRepository,
    private val dispatchers: AppDispatchers,
) : ViewModel() {

    /**
     * Has no initial value, so observers receive nothing until it is set.
     */
    val stepCount = MutableLiveData<Int>()

    private var loadJob: Job? = null

    /** Reads the daily step goal into [stepCount]. */
    fun getListHistory() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch(dispatchers.io) {
            stepCount.postValue(repository.appPreference.stepGoalCached)
        }
    }

    /** Keeps [goal], the text typed in the goal sheet, as the daily step goal; other text is dropped. */
    fun selectGoal(goal: String) {
        val steps = goal.toIntOrNull() ?: return
        repository.saveStepGoal(steps)
        stepCount.value = steps
    }
}
