/*
 * Holds heart-rate history screen state in LiveData: a day's heart-rate series, the chosen day,
 * day stats, chart data and the user profile. getHeartRateSeries turns selectedPeriod into a date,
 * fetches that day's heart rate on the io dispatcher and publishes the mapped series on main.
 * getProfile follows the same pattern for the profile. Each load cancels its own earlier job
 * first, so changing selectedPeriod and calling getHeartRateSeries again replaces an in-flight
 * request rather than racing it.
 */
package com.solrilin.fitbitandroid.ui.history.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrilin.fitbitandroid.data.remote.entities.FitbitHeartRateResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppDispatchers
import unnamed.DataMapper
import unnamed.DateUtils
import unnamed.DayStats
import unnamed.HealthDataRepository
import unnamed.HeartRateChart
import unnamed.HeartRateRepository
import unnamed.HeartRateSeries
import unnamed.ProfileResponseLoader
import unnamed.UserProfile
import unnamed.UserProfileMapper
import unnamed.getHeartRate
import unnamed.orZero

class HistoryHeartRateViewModel(
    private val apiService: HealthDataRepository,
    private val appDispatchers: AppDispatchers,
    private val repository: HeartRateRepository,
    private val mapper: DataMapper,
    private val errorHandler: UserProfileMapper,
) : ViewModel() {

    enum class DatePeriod {
        TODAY,
        YESTERDAY,
    }


    val heartRateState = MutableLiveData<HeartRateSeries>(HeartRateSeries())

    val chartState = MutableLiveData<HeartRateChart>(HeartRateChart(emptyList()))

    val selectedPeriod = MutableLiveData<DatePeriod>(DatePeriod.TODAY)

    val dayStats = MutableLiveData<DayStats>(DayStats())

    /** The user's age and gender, which pick the resting heart-rate zone table. */
    val profileState = MutableLiveData<UserProfile>()

    private var seriesJob: Job? = null
    private var secondaryJob: Job? = null
    private var tertiaryJob: Job? = null

    fun getHeartRateSeries() {
        // Cancelling the earlier load stops a slow response for the previously chosen day from
        // overwriting the newer one.
        seriesJob?.cancel(
            null
        )
        val date : String
        // Any value other than TODAY, including a null LiveData value, selects yesterday's date.
        if (this.selectedPeriod.value == DatePeriod.TODAY) {
            date = DateUtils.today()
        }
        else {
            date = DateUtils.yesterday()
        }

        this.seriesJob = viewModelScope.launch(
            appDispatchers.main
        ) {

            // The network call runs on the io dispatcher, while the fold runs back on main, where
            // LiveData value can be set directly.
            withContext(
                appDispatchers.io,
            ) {
                apiService.getHeartRate(date)
            }.fold(
                {
                    // A failed fetch resets to an empty series instead of leaving the previous
                    // day's data on screen.
                    heartRateState.value = HeartRateSeries()
                },
                { value ->
                    val item = value as FitbitHeartRateResponse
                    // Intraday samples become chart points; missing values and times fall back to defaults
                    val points = (item.activitiesHeartIntraday?.dataset?.filterNotNull() ?: emptyList())
                        .map { HeartRateSeries.Point(it.value.orZero(), it.time ?: "") }
                    // Only the first daily summary entry is read, and a missing entry or resting
                    // value goes through orZero, so a day with no summary gives
                    // HeartRateSeries(orZero of null, points).
                    val restingHeartRate = (
                        item.activitiesHeart?.firstOrNull()?.value?.restingHeartRate
                    ).orZero()
                    heartRateState.value = HeartRateSeries(restingHeartRate, points)
                }
            )
        }
    }

    /** Loads the profile (age from the API, gender as the user set it); a failed load gives an empty one. */
    fun getProfile() {
        secondaryJob?.cancel(null)
        secondaryJob = viewModelScope.launch(appDispatchers.main) {
            val response = withContext(appDispatchers.io) {
                // runCatching turns any exception from the loader into null, so buildProfile then
                // receives a null user.
                runCatching { coroutineScope { with(ProfileResponseLoader(false, null, null, apiService)) { invoke() } } }.getOrNull()
            }
            profileState.value = UserProfileMapper.buildProfile(response?.user)
        }
    }
}
