/*
 * Holds sleep history screen state in LiveData: the chosen day, a sleep summary and a sleep goal
 * in minutes. getSleepTimeSeries turns selectedPeriod into a date, fetches that day's sleep log on
 * the io dispatcher and publishes the mapped summary on main, cancelling any earlier fetch first.
 * The goal is read from and written to apiService.appPreference directly on the calling thread, so
 * fetchSleepGoal and selectGoal need no coroutine.
 */
package com.solrilin.fitbitandroid.ui.history.sleep.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrilin.fitbitandroid.data.remote.entities.FitbitSleepLogResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppDispatchers
import unnamed.DateFormatter
import unnamed.DateUtils
import unnamed.DayStats
import unnamed.ErrorState
import unnamed.HealthDataRepository
import unnamed.SleepMapper
import unnamed.SleepDataMapper
import unnamed.SleepSummary
import unnamed.UserProfileMapper
import unnamed.getSleepLog

class HistorySleepViewModel(
    private val apiService: HealthDataRepository,
    private val appDispatchers: AppDispatchers,
    private val repository: SleepDataMapper,
    private val errorHandler: UserProfileMapper,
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

    /** The sleep goal in minutes; kept on the phone only, as the water goal is. */
    val sleepGoalState = MutableLiveData<Int>()

    fun fetchSleepGoal() {
        sleepGoalState.value = apiService.appPreference.sleepGoalMinutesCached
    }

    /** Keeps [hours] h [minutes] min as the sleep goal and shows it. */
    fun selectGoal(hours: Float, minutes: Float) {
        // Hours and minutes are summed before truncating, so 7.5 h and 15 min give 450 + 15 = 465
        // minutes, and a total such as 465.9 is cut to 465, not rounded.
        val goal = (hours * 60 + minutes).toInt()
        apiService.appPreference.sleepGoalMinutesCached = goal
        sleepGoalState.value = goal
    }

    // Active jobs
    private var secondaryJob: Job? = null
    private var tertiaryJob: Job? = null
    private var quaternaryJob: Job? = null
    private var seriesJob: Job? = null
    private var quinaryJob: Job? = null


    fun getSleepTimeSeries() {
        // Cancelling first stops an older response from replacing the summary of the newly
        // selected day.
        this.seriesJob?.cancel(
            null
        )
        val date : String
        // A null period and YESTERDAY both lead to yesterday's date.
        if (this.selectedPeriod.value == DatePeriod.TODAY) {
            date = DateUtils.today()
        }
        else {
            date = DateUtils.yesterday()
        }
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
                    // The cast is nullable, so a null success value reaches the mapper just as a
                    // failure does.
                    sleepSummaryState.value = sleepMapper.map(it as FitbitSleepLogResponse?)
                }
            )
        }
    }
}
