package com.solrilin.fitbitandroid.ui.history.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppDispatchers
import unnamed.DataMapper
import unnamed.DateUtils
import unnamed.DayStats
import unnamed.ErrorHandler
import unnamed.FitbitDataSource
import unnamed.HeartRateChart
import unnamed.HeartRateRepository
import unnamed.HeartRateSeries
import unnamed.ListUtils
import unnamed.NumberUtils

class HistoryHeartRateViewModel(
    private val apiService: FitbitDataSource,
    private val appDispatchers: AppDispatchers,
    private val repository: HeartRateRepository,
    private val mapper: DataMapper,
    private val errorHandler: ErrorHandler,
) : ViewModel() {

    enum class DatePeriod {
        TODAY,
        YESTERDAY,
    }


    val heartRateState = MutableLiveData<HeartRateSeries>(HeartRateSeries())

    val chartState = MutableLiveData<HeartRateChart>(HeartRateChart(emptyList()))

    val selectedPeriod = MutableLiveData<DatePeriod>(DatePeriod.TODAY)

    val dayStats = MutableLiveData<DayStats>(DayStats())

    private var seriesJob: Job? = null
    private var secondaryJob: Job? = null
    private var tertiaryJob: Job? = null

    fun getHeartRateSeries() {
        // Cancelling the previous request keeps a slower response for the earlier period from
        // overwriting the series for the newly selected one.
        seriesJob?.cancel(
            null
        )
        val date : String
        // Only TODAY selects today's date; YESTERDAY or a null value falls back to yesterday.
        if (this.selectedPeriod.value == DatePeriod.TODAY) {
            date = DateUtils.today()
        }
        else {
            date = DateUtils.yesterday()
        }

        // Runs on the main dispatcher so LiveData.value may be assigned directly; only the fetch
        // moves to IO.
        this.seriesJob = viewModelScope.launch(
            appDispatchers.main
        ) {

            withContext(
                appDispatchers.io,
            ) {
                apiService.getHeartRate(date)
            }.fold(
                {
                    // A failed fetch clears the series so points from an earlier period are not
                    // left on screen.
                    heartRateState.value = HeartRateSeries()
                },
                { item ->
                    // Intraday samples become chart points; missing values and times fall back to defaults
                    val points = (item.activitiesHeartIntraday?.dataset?.let { ListUtils.normalize(it) } ?: emptyList())
                        .map { HeartRateSeries.Point(NumberUtils.orDefault(it.value), it.time ?: "") }
                    val restingHeartRate = NumberUtils.orDefault(
                        item.activitiesHeart?.let { ListUtils.elementOrNull(it) }?.value?.restingHeartRate
                    )
                    heartRateState.value = HeartRateSeries(restingHeartRate, points)
                }
            )
        }
    }
}
