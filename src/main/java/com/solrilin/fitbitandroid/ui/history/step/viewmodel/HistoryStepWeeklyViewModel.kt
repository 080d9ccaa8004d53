/*
 * Loads step, distance and calorie history for a week or month range and posts each result into
 * its own LiveData. Every loader is a suspend function the caller runs. They share stepDays, which
 * turns the step series into dated days, and they publish with postValue, so any dispatcher works.
 * Only loadWeeklySteps tracks request state, in the held state model.
 */
package com.solrilin.fitbitandroid.ui.history.step.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import unnamed.AppDispatchers
import unnamed.DistanceRangeFetcher
import unnamed.HealthDataRepository
import unnamed.HistoryWeeklyStep
import unnamed.RequestState
import unnamed.ResultUnwrapper

class HistoryStepWeeklyViewModel(
    private val repository: HealthDataRepository,
    val dispatchers: AppDispatchers,
    private val resultUnwrapper: ResultUnwrapper,
) : ViewModel() {

    val selectedWeek = MutableLiveData(WeekFilter.THIS_WEEK)


    var loadJob: Job? = null
    var refreshJob: Job? = null

    var chartJob: Job? = null
    var summaryJob: Job? = null

    /**
     * Held so a failed load can keep the previous week's days and change only the request state.
     */
    private var state = HistoryStepWeeklyModel()
    val chartData = MutableLiveData(HistoryWeeklyStep(emptyList()))
    val uiState = MutableLiveData(state)
    val averageValue = MutableLiveData(0f)
    val maxValue = MutableLiveData(0f)

    /** The week's distance (in the user's unit) and calories. */
    val weekSummary = MutableLiveData(0f to 0f)
    val monthData = MutableLiveData(HistoryWeeklyStep(emptyList()))

    /** Each day's steps from [start] to [end], null when the request failed. */
    private suspend fun stepDays(start: String, end: String): List<HistoryWeeklyStep.Day>? =
        repository.getStepSeries(start, end).dataOrNull()?.activitiesSteps?.map {
            // Null means the request failed, which callers tell apart from a week with no days; an
            // unparseable value becomes 0.
            HistoryWeeklyStep.Day(it.dateTime.orEmpty(), it.value?.toFloatOrNull() ?: 0f)
        }

    /** The week from [start] to [end] into [uiState], with its daily average and best day. */
    suspend fun loadWeeklySteps(start: String, end: String) {
        val days = stepDays(start, end)
        state = if (days == null) state.copy(requestState = RequestState.ERROR)
        else HistoryStepWeeklyModel(HistoryWeeklyStep(days), RequestState.SUCCESS)
        uiState.postValue(state)
        // An empty list averages to NaN, which is posted as 0; days of 4000 and 6000 post an
        // average of 5000 and a max of 6000.
        averageValue.postValue(days.orEmpty().map { it.value }.average().takeUnless { it.isNaN() }?.toFloat() ?: 0f)
        maxValue.postValue(days.orEmpty().maxOfOrNull { it.value } ?: 0f)
    }

    /** The week's bars into [chartData]. */
    suspend fun loadChart(start: String, end: String) {
        chartData.postValue(HistoryWeeklyStep(stepDays(start, end).orEmpty()))
    }

    /** The week's distance and calories into [weekSummary]. */
    suspend fun loadWeekSummary(start: String, end: String) {
        val summary = repository.runWithErrorHandling {
            // Daily distance strings are summed as doubles, so "3.2" and "1.8" give 5.0; a value
            // that doesn't parse adds 0.
            val distance = DistanceRangeFetcher(repository, start, end).fetch().activitiesDistances.orEmpty()
                .sumOf { it.value?.toDoubleOrNull() ?: 0.0 }
            distance.toFloat() to repository.getCaloriesSum(start, end)
        }
        // A null result from runWithErrorHandling posts zero distance and calories.
        weekSummary.postValue(summary ?: (0f to 0f))
    }

    /** The month's bars into [monthData]. */
    suspend fun loadMonthlySteps(start: String, end: String) {
        monthData.postValue(HistoryWeeklyStep(stepDays(start, end).orEmpty()))
    }

    // Data class
    data class HistoryStepWeeklyModel(
        val historyWeeklyStep: HistoryWeeklyStep = HistoryWeeklyStep(emptyList()),
        val requestState: RequestState = RequestState.LOADING,
    )

    // Filters
    enum class WeekFilter {
        THIS_WEEK, LAST_WEEK
    }

}
