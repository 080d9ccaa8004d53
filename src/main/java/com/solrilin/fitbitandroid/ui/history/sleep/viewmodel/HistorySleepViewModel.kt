package com.solrilin.fitbitandroid.ui.history.sleep.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppDispatchers
import unnamed.DateFormatter
import unnamed.DateUtils
import unnamed.DayStats
import unnamed.ErrorHandler
import unnamed.ErrorState
import unnamed.FitbitDataSource
import unnamed.SleepMapper
import unnamed.SleepRepository
import unnamed.SleepSummary

class HistorySleepViewModel(
    private val apiService: FitbitDataSource,
    private val appDispatchers: AppDispatchers,
    private val repository: SleepRepository,
    private val errorHandler: ErrorHandler,
    private val dateFormatter: DateFormatter,
    private val sleepMapper : SleepMapper
) : ViewModel() {

    val sleepScoreState = MutableLiveData<Int>()
    val loadingState = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<ErrorState>()

    // Date information
    enum class DatePeriod {
        TODAY,
        YESTERDAY,
    }

    val selectedPeriod = MutableLiveData<DatePeriod>(DatePeriod.TODAY)

    val dayStats = MutableLiveData<DayStats>(DayStats())
    val sleepSummaryState = MutableLiveData<SleepSummary>(SleepSummary())

    // Active jobs
    private var secondaryJob: Job? = null
    private var tertiaryJob: Job? = null
    private var quaternaryJob: Job? = null
    private var seriesJob: Job? = null
    private var quinaryJob: Job? = null


    fun getSleepTimeSeries() {
        // Cancels any earlier fetch so its late result cannot replace the summary for the period
        // now selected.
        this.seriesJob?.cancel(
            null
        )
        val date : String
        // Anything but TODAY, including a null selection, loads yesterday's log.
        if (this.selectedPeriod.value == DatePeriod.TODAY) {
            date = DateUtils.today()
        }
        else {
            date = DateUtils.yesterday()
        }
        // Started on the main dispatcher because LiveData.value must be set from the main thread;
        // the log is fetched on IO.
        this.seriesJob = viewModelScope.launch(
            appDispatchers.main
        ) {

            withContext(
                appDispatchers.io,
            ) {
                apiService.getSleepLog(date)
            }.fold(
                {
                    // On failure the mapper builds an empty summary
                    sleepSummaryState.value = sleepMapper.map(null)
                },
                {
                    // Both branches go through sleepMapper, so the state always holds a mapped
                    // SleepSummary whether or not the fetch succeeded.
                    sleepSummaryState.value = sleepMapper.map(it)
                }
            )
        }
    }
}
