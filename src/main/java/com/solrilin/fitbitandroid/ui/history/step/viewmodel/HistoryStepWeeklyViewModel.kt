package com.solrilin.fitbitandroid.ui.history.step.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import unnamed.ActivityRepository
import unnamed.AppDispatchers
import unnamed.HistoryWeeklyStep
import unnamed.RequestState
import unnamed.ResultUnwrapper

class HistoryStepWeeklyViewModel(
    private val repository: ActivityRepository,
    private val dispatchers: AppDispatchers,
    private val resultUnwrapper: ResultUnwrapper,
) : ViewModel() {

    /**
     * Starts on the current week.
     */
    val selectedWeek = MutableLiveData(WeekFilter.THIS_WEEK)


    private var loadJob: Job? = null
    private var refreshJob: Job? = null

    private var chartJob: Job? = null
    private var summaryJob: Job? = null

    /**
     * Until replaced, the state holds an empty weekly list and Loading.
     */
    private var state = HistoryStepWeeklyModel()
    val chartData = MutableLiveData(HistoryWeeklyStep(emptyList()))
    val uiState = MutableLiveData(state)
    /**
     * Average and max start at 0f, so the chart has a zero scale before any data arrives.
     */
    val averageValue = MutableLiveData(0f)
    val maxValue = MutableLiveData(0f)

    // Data class
    data class HistoryStepWeeklyModel(
        val historyWeeklyStep: HistoryWeeklyStep = HistoryWeeklyStep(emptyList()),
        val requestState: RequestState = RequestState.Loading,
    )

    // Filters
    enum class WeekFilter {
        THIS_WEEK, LAST_WEEK
    }

}
