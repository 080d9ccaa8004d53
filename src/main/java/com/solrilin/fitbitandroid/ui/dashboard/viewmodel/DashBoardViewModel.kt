package com.solrilin.fitbitandroid.ui.dashboard.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.data.remote.entities.FitbitDeviceListResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.AppDispatchers
import unnamed.BatteryState
import unnamed.BatteryTransformer
import unnamed.DashBoard
import unnamed.DataTransformer
import unnamed.FitbitApiRepository
import unnamed.ensured
import unnamed.toRoundedInt
import unnamed.toWeightUnit

class DashBoardViewModel(
    private val fitbitApiRepo: FitbitApiRepository,
    private val appDispatchers: AppDispatchers,
    private val dataTransformer: DataTransformer,
    private val appPreference: AppPreference,
    private val batteryTransformer: BatteryTransformer
) : ViewModel() {

    private var currentRequestJob: Job? = null

    private var currentState: DashBoardState = DashBoardState()

    private var needReload: Boolean = false

    private val _dashBoardState = MutableLiveData(currentState)

    /**
     * Holds the display name first and the avatar second, each an empty string when the profile
     * has no value.
     */
    private val _userProfile = MutableLiveData<Pair<String, String>>()
    private val _batteryState = MutableLiveData(BatteryState())


    val battery get() = _batteryState
    val dashBoardState get() = _dashBoardState
    val userProfile get() = _userProfile


    private val _isProfileProgressing = ObservableBoolean(false)
    val isProfileProgressing get() = _isProfileProgressing

    fun getActivities() {
        _isProfileProgressing.set(true)
        // Cancelling the previous job keeps an older call from publishing its results after a
        // newer one has started.
        currentRequestJob?.cancel()
        // Runs on the main dispatcher so every LiveData value and the ObservableBoolean are set on
        // the main thread, while each request below runs on io.
        currentRequestJob = viewModelScope.launch(appDispatchers.main) {
            // All nine requests start before any await, so they run at the same time. If any one
            // throws, the await rethrows and the launch is cancelled before any LiveData is
            // updated.
            val dateActivityAsync = async(appDispatchers.io) {
                fitbitApiRepo.loadDateActivity()
            }

            val waterLogAsync = async(appDispatchers.io) {
                fitbitApiRepo.loadWaterLog()
            }

            val waterGoalAsync = async(appDispatchers.io) {
                fitbitApiRepo.loadWaterGoal()
            }

            val sleepAsync = async(appDispatchers.io) {
                fitbitApiRepo.loadSleep()
            }

            val weightLogAsync = async(appDispatchers.io) {
                fitbitApiRepo.loadWeightLog()
            }

            val weightGoalAsync = async(appDispatchers.io) {
                fitbitApiRepo.loadWeightGoal()
            }

            val heartRateAsync = async(appDispatchers.io) {
                fitbitApiRepo.loadHeartRate()
            }

            val profileAsync = async(appDispatchers.io) {
                fitbitApiRepo.loadProfile()
            }

            val devicesAsync = async(appDispatchers.io) {
                fitbitApiRepo.loadDevices()
            }

            val waterLog = waterLogAsync.await().data
            val waterGoalMl = waterGoalAsync.await().data
            val dateActivity = dateActivityAsync.await().data
            val sleep = sleepAsync.await().data
            val weightLog = weightLogAsync.await().data
            val weightGoal = weightGoalAsync.await().data
            val heartRate = heartRateAsync.await().data
            val profileRes = profileAsync.await().data
            val devices = devicesAsync.await().data

            _userProfile.value = Pair(
                first = profileRes?.user?.displayName.orEmpty(),
                second = profileRes?.user?.avatar.orEmpty()
            )

            _isProfileProgressing.set(false)

            //Cache profile data
            appPreference.apply {
                weightUnitCached = profileRes?.user?.weightUnit.orEmpty()
                lengthUnitCached = profileRes?.user?.weightUnit.orEmpty()
            }

            val age = profileRes?.user?.age.ensured()

            val steps = dateActivity?.let {
                val stepsGoal = it.goals?.steps.ensured()
                val stepsCount = it.summary?.steps.ensured()
                val distance = dataTransformer.calculateDistance(it)
                val calories = it.summary?.caloriesOut.ensured()
                DashBoard.Steps(
                    stepsCount,
                    stepsGoal,
                    distance,
                    dataTransformer.appPreference.lengthUnitCached,
                    calories
                )
            }

            val water = DashBoard.Water(
                waterGoalMl?.goal?.goal.ensured(),
                waterLog?.summary?.water.ensured()
            )

            // Deep and REM sleep are passed as percentages of the time in bed
            val minutesAsleep = sleep?.summary?.totalMinutesAsleep.ensured()
            val deepMinutes = sleep?.summary?.stages?.deep.ensured().toFloat()
            val remMinutes = sleep?.summary?.stages?.rem.ensured().toFloat()
            val timeInBed = sleep?.summary?.totalTimeInBed.ensured().toFloat()
            // Example: 90 deep minutes over 480 minutes in bed gives 18.75 before rounding.
            val sleepScore = dataTransformer.sleepScoreCalculator.calculateScore(
                age,
                minutesAsleep,
                toRoundedInt(deepMinutes / timeInBed * 100f),
                toRoundedInt(remMinutes / timeInBed * 100f)
            )
            val sleepModel = DashBoard.Sleep(minutesAsleep, sleepScore)

            // Reads the unit cached a few lines above from this same profile response.
            val weightUnit = toWeightUnit(dataTransformer.appPreference.weightUnitCached)
            val weight = DashBoard.Weight(
                weightLog?.weight?.lastOrNull()?.weight.ensured(),
                weightGoal?.goal?.weight.ensured(),
                weightUnit
            )

            // A missing intraday dataset becomes an empty list, so the first, min and max values
            // all fall back through ensured().
            val heartDataset = heartRate?.activitiesHeartIntraday?.dataset ?: emptyList()
            val heart = DashBoard.Heart(
                heartDataset.firstOrNull()?.value.ensured(),
                heartDataset.minOfOrNull { it?.value.ensured() }.ensured(),
                heartDataset.maxOfOrNull { it?.value.ensured() }.ensured()
            )

            val today = DashBoard(
                steps = steps,
                water = water,
                sleep = sleepModel,
                weight = weight,
                heart = heart
            )

            // currentState keeps the last published state as well as the LiveData value.
            currentState = DashBoardState(
                dashBoard = today,
                requestState = DashBoardState.PROCESSED
            )

            _dashBoardState.value = currentState

            _batteryState.value = BatteryState(
                battery = devices?.run {
                    // sortBy changes the devices list in place and is applied only when there are
                    // two or more devices. Entries with a null batteryLevel sort first, so
                    // lastOrNull picks the device with the highest level. The second block sorts
                    // the already sorted list again, so both fields come from the same device.
                    if (size > 1) sortBy { it: FitbitDeviceListResponse.FitbitDeviceResponseItem? -> it?.batteryLevel }
                    this.lastOrNull()
                }?.batteryLevel.ensured(),
                level = when (devices?.run {
                    if (size > 1) sortBy { it: FitbitDeviceListResponse.FitbitDeviceResponseItem? -> it?.batteryLevel }
                    this.lastOrNull()
                }?.battery) {
                    "Low" -> BatteryState.Companion.Level.LOW
                    "Medium" -> BatteryState.Companion.Level.MEDIUM
                    "High" -> BatteryState.Companion.Level.FULL
                    else -> BatteryState.Companion.Level.EMPTY
                }
            )
        }
    }

    data class DashBoardState(
        val dashBoard: DashBoard? = null,
        val requestState: Int = REQUEST_INIT
    ) {
        /**
         * Prints requestState by name instead of its number.
         */
        override fun toString(): String {
            return "DashBoardModel(" +
                    "dashBoard=$dashBoard, " +
                    "requestState=${itemState(requestState)})"
        }

        companion object {
            const val REQUEST_INIT = 1
            const val PROCESSED = 2

            /**
             * Codes other than the two constants print as "empty".
             */
            private fun itemState(type: Int): String {
                return when (type) {
                    REQUEST_INIT -> "REQUEST_INIT"
                    PROCESSED -> "PROCESSED"
                    else -> "empty"
                }
            }
        }
    }
}
