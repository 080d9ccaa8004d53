/*
 * Loads one day's step history, either today or yesterday per selectedDay, and publishes it
 * through LiveData for the screen. requestStepTimeSeries cancels any running load, fetches the
 * day's activity summary and its intraday step series in parallel on the io dispatcher, then folds
 * both into a copy of the held model and sets stepState. loadWeeklySteps is separate: it is a
 * suspend call the caller runs itself, and it posts daily step totals into chartData.
 */
package com.solrilin.fitbitandroid.ui.history.step.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker2 as NumberUtils
import unnamed.AppDispatchers
import unnamed.DateFormatter
import unnamed.HealthDataRepository
import unnamed.HistoryDailyStep
import unnamed.HistoryWeeklyStep
import unnamed.RequestState
import unnamed.ResultUnwrapper

class HistoryStepDailyViewModel(
    private val repository: HealthDataRepository,
    val dispatchers: AppDispatchers,
    private val dateFormatter: DateFormatter,
    private val resultUnwrapper: ResultUnwrapper,
) : ViewModel() {

    /**
     * Read when a load starts; only YESTERDAY picks yesterday's date, and any other value, null
     * included, asks for "today".
     */
    val selectedDay = MutableLiveData(DayFilter.TODAY)

    private var loadJob: Job? = null
    private var refreshJob: Job? = null
    /**
     * Kept between loads so each result is built as a copy of the previous model.
     */
    private var model = HistoryStepModel()
    val stepState = MutableLiveData(model)

    val chartData = MutableLiveData(HistoryWeeklyStep(emptyList()))

    var weekJob: Job? = null

    /** The days from [start] to [end] (YYYY-MM-DD) into [chartData], for the week under the day. */
    suspend fun loadWeeklySteps(start: String, end: String) {
        // A failed request gives an empty list, and a value that does not parse as a number counts
        // as 0.
        val days = repository.getStepSeries(start, end).dataOrNull()?.activitiesSteps.orEmpty().map {
            HistoryWeeklyStep.Day(it.dateTime.orEmpty(), it.value?.toFloatOrNull() ?: 0f)
        }
        chartData.postValue(HistoryWeeklyStep(days))
    }


    fun requestStepTimeSeries() {
        // Cancelling first means a slow earlier load cannot overwrite the result for a newly
        // selected day.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(dispatchers.main) {
            val activityDate = when (selectedDay.value) {
                DayFilter.YESTERDAY -> DateFormatter.yesterdayDate()
                else -> "today"
            }
            // Both requests start before either is awaited, so they run at the same time.
            val fitbitTimeSeriesDeferred = async(dispatchers.io) {
                repository.getDateActivity(activityDate)
            }


            val stepDate = when (selectedDay.value) {
                DayFilter.YESTERDAY -> DateFormatter.yesterdayDate()
                else -> "today"
            }
            val heartRateTimeSeriesDeferred = async(dispatchers.io) {
                repository.getStepSeriesIntraday(stepDate)
            }

            val responseFitbitDateActivityResponse = fitbitTimeSeriesDeferred.await()
            val responseFitbitHeartRateTimeSeriesIntraday =
                heartRateTimeSeriesDeferred.await()
            // Clone model
            model = model.copy(
                historyDailyStep = HistoryDailyStep(
                    responseFitbitDateActivityResponse.dataOrNull()?.let { activityResponse ->
                        HistoryDailyStep.Summary(
                            stepCount = NumberUtils.intOrZero(activityResponse.summary?.steps),
                            goalsCount = NumberUtils.intOrZero(activityResponse.goals?.steps),
                            distance = NumberUtils.floatOrZero(activityResponse.summary?.distances
                                ?.find { it?.activity == "total" }?.distance),
                            caloriesOut = NumberUtils.floatOrZero(activityResponse.summary?.caloriesOut),
                        )
                    },
                    (responseFitbitHeartRateTimeSeriesIntraday.dataOrNull()
                        ?.activitiesStepsIntraday?.dataset ?: emptyList())
                        .map {
                            // Times are split on ':' and keep the hour part, so entries at
                            // "08:00:00" with 100 and "08:15:00" with 50 group into one "08" hour
                            // of 150.
                            HistoryDailyStep.HourlyStep(
                                value = NumberUtils.intOrZero(it.value),
                                hourOfDay = it.time?.split(":")?.first() ?: "",
                            )
                        }.groupBy { it.hourOfDay }
                        .map { hour ->
                            HistoryDailyStep.HourlyStep(
                                value = hour.value.sumOf { it.value },
                                hourOfDay = hour.key
                            )
                        }.toMutableList().apply {
                            // Fill up to 24 entries, labelled from the current count onwards
                            for (hour in size until 24) {
                                // Labels come from the loop index, not from the hours seen: with 5
                                // hours grouped, entries "5" through "23" are added with 0.
                                add(HistoryDailyStep.HourlyStep(value = 0, hourOfDay = hour.toString()))
                            }
                        }
                ),
                requestState = RequestState.SUCCESS,
            ).also {
                // stepState is set with setValue, so this coroutine has to run on the main thread.
                stepState.value = it
            }
        }
    }

    // Data class
    data class HistoryStepModel(
        val historyDailyStep: HistoryDailyStep? = null,
        val requestState: RequestState = RequestState.LOADING,
    )

    // Filters
    enum class DayFilter {
        TODAY, YESTERDAY
    }
}
