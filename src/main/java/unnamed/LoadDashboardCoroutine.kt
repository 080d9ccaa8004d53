/*
 * Loads every dashboard section in one pass. It starts nine background fetches at once, each
 * chosen by an index passed to FetchDashboardPart, and unwraps each result with getOrNull. It then
 * builds the steps, water, sleep, weight and heart-rate cards from whatever responses arrived. It
 * publishes the profile first, then the combined dashboard state, and finally battery info from
 * the first device in the sorted device list.
 */
package unnamed

import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.data.remote.entities.FitbitDateActivityResponse
import com.solrilin.fitbitandroid.data.remote.entities.FitbitDeviceListResponse
import com.solrilin.fitbitandroid.data.remote.entities.FitbitHeartRateResponse
import com.solrilin.fitbitandroid.data.remote.entities.FitbitProfileResponse
import com.solrilin.fitbitandroid.data.remote.entities.FitbitSleepLogResponse
import com.solrilin.fitbitandroid.data.remote.entities.FitbitWaterGoalResponse
import com.solrilin.fitbitandroid.data.remote.entities.FitbitWaterLogResponse
import com.solrilin.fitbitandroid.data.remote.entities.FitbitWeightGoalResponse
import com.solrilin.fitbitandroid.data.remote.entities.FitbitWeightLogResponse
import com.solrilin.fitbitandroid.ui.dashboard.viewmodel.DashBoardViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Extension on CoroutineScope so the nine async children belong to the caller's scope; it returns
 * only after every child is awaited and the view model has been updated.
 */
internal suspend fun CoroutineScope.loadDashboard(viewModel: DashBoardViewModel): Unit {
    val preference: AppPreference = viewModel.appPreference
    val dispatchers = viewModel.dispatchers

    // All requests start in parallel; the results are awaited one after another.
    val deferred3 = async(dispatchers.background) { FetchDashboardPart(viewModel, null, 0)() }
    // The index selects which part FetchDashboardPart fetches; the casts below pair 6 with water
    // log, 5 water goal, 0 activity, 4 sleep, 8 weight log, 7 weight goal, 2 heart rate, 3 profile
    // and 1 device list, so an index change must keep its cast in step.
    val deferred1 = async(dispatchers.background) { FetchDashboardPart(viewModel, null, 6)() }
    val deferred2 = async(dispatchers.background) { FetchDashboardPart(viewModel, null, 5)() }
    val deferred4 = async(dispatchers.background) { FetchDashboardPart(viewModel, null, 4)() }
    val deferred5 = async(dispatchers.background) { FetchDashboardPart(viewModel, null, 8)() }
    val deferred6 = async(dispatchers.background) { FetchDashboardPart(viewModel, null, 7)() }
    val deferred7 = async(dispatchers.background) { FetchDashboardPart(viewModel, null, 2)() }
    val deferred8 = async(dispatchers.background) { FetchDashboardPart(viewModel, null, 3)() }
    val deferred9 = async(dispatchers.background) { FetchDashboardPart(viewModel, null, 1)() }

    // Each cast must match the type its index fetched, or it throws ClassCastException; a null
    // from getOrNull stays null through the nullable cast.
    val waterLogResponse = deferred1.await().getOrNull() as FitbitWaterLogResponse?
    val waterGoalResponse = deferred2.await().getOrNull() as FitbitWaterGoalResponse?
    val activityResponse = deferred3.await().getOrNull() as FitbitDateActivityResponse?
    val sleepLogResponse = deferred4.await().getOrNull() as FitbitSleepLogResponse?
    val weightLogResponse = deferred5.await().getOrNull() as FitbitWeightLogResponse?
    val weightGoalResponse = deferred6.await().getOrNull() as FitbitWeightGoalResponse?
    val heartRateResponse = deferred7.await().getOrNull() as FitbitHeartRateResponse?
    val profileResponse = deferred8.await().getOrNull() as FitbitProfileResponse?
    val deviceListResponse = deferred9.await().getOrNull() as FitbitDeviceListResponse?

    viewModel.userProfile.setValue(
        Pair(
            AnalyticsTracker2.orEmptyString(profileResponse?.user?.displayName),
            AnalyticsTracker2.orEmptyString(profileResponse?.user?.avatar),
        ),
    )
    // Cleared once the profile pair is posted, whether or not a profile response arrived.
    viewModel.isProfileProgressing.set(false)
    preference.weightUnitCached = AnalyticsTracker2.orEmptyString(profileResponse?.user?.weightUnit)
    preference.lengthUnitCached = AnalyticsTracker2.orEmptyString(profileResponse?.user?.weightUnit)

    // Age feeds only the sleep score below.
    val age = AnalyticsTracker2.intOrZero(profileResponse?.user?.age)
    val cardPreference = viewModel.cardMapper.appPreference

    // Unlike the other cards, the steps card stays null when no activity response arrived.
    val stepsCard = activityResponse?.let {
        val stepsGoal = AnalyticsTracker2.intOrZero(it.goals?.steps)
        val steps = AnalyticsTracker2.intOrZero(it.summary?.steps)
        // Picks the distance entry whose activity is "total"; with no such entry the distance
        // passed on is built from null.
        val totalDistance = it.summary?.distances?.firstOrNull { distance -> distance?.activity == "total" }
        StepsCard(
            AnalyticsTracker2.floatOrZero(totalDistance?.distance),
            AnalyticsTracker2.floatOrZero(it.summary?.caloriesOut),
            steps,
            stepsGoal,
            cardPreference.lengthUnitCached,
        )
    }

    // Built even when both water responses are missing; reminder and alarm values come straight
    // from the preference.
    val waterCard = WaterCard(
        AnalyticsTracker2.floatOrZero(waterGoalResponse?.goal?.goal),
        AnalyticsTracker2.floatOrZero(waterLogResponse?.summary?.water),
        cardPreference.nextAlarm,
        cardPreference.highlightFirstSeenNextAlarm,
        cardPreference.isReminderEnabled,
    )

    val minutesAsleep = AnalyticsTracker2.intOrZero(sleepLogResponse?.summary?.totalMinutesAsleep)
    val deepMinutes = AnalyticsTracker2.intOrZero(sleepLogResponse?.summary?.stages?.deep).toFloat()
    val remMinutes = AnalyticsTracker2.intOrZero(sleepLogResponse?.summary?.stages?.rem).toFloat()
    val timeInBed = AnalyticsTracker2.intOrZero(sleepLogResponse?.summary?.totalTimeInBed).toFloat()
    // Converts stage minutes into percent of time in bed: 90 deep minutes out of 480 in bed gives
    // 90 / 480 * 100 = 18.75 before UnitHelper.roundToInt.
    val percent = 100f
    // Score from age, minutes asleep and the deep and REM shares of the time in bed.
    val sleepScore = SleepScoreCalculator.calculate(
        age,
        minutesAsleep,
        UnitHelper.roundToInt(deepMinutes / timeInBed * percent),
        UnitHelper.roundToInt(remMinutes / timeInBed * percent),
    )
    val sleepCard = SleepCard(minutesAsleep, sleepScore)

    // The unit comes from the cached preference string, not directly from this load's profile
    // response.
    val weightUnit = UnitHelper.toWeightUnit(cardPreference.weightUnitCached)
    // Only the first entry of the weight log is shown.
    val weightCard = WeightCard(
        AnalyticsTracker2.floatOrZero(weightLogResponse?.weight?.firstOrNull()?.weight),
        AnalyticsTracker2.floatOrZero(weightGoalResponse?.goal?.weight),
        weightUnit,
    )

    // A missing response yields an empty list. For values 62, 75, 70 the latest is 70 (last
    // entry), the minimum 62 and the maximum 75; on an empty list all three are built from null.
    val dataset = heartRateResponse?.activitiesHeartIntraday?.dataset ?: emptyList()
    val latestHeartRate = AnalyticsTracker2.intOrZero(dataset.lastOrNull()?.value)
    val minHeartRate = AnalyticsTracker2.intOrZero(dataset.minOfOrNull { AnalyticsTracker2.intOrZero(it?.value) })
    val maxHeartRate = AnalyticsTracker2.intOrZero(dataset.maxOfOrNull { AnalyticsTracker2.intOrZero(it?.value) })
    val heartCard = HeartRateCard(latestHeartRate, minHeartRate, maxHeartRate)

    val dashBoardSections = DashBoardSections(stepsCard, waterCard, sleepCard, weightCard, heartCard)
    val newState = DashBoardModel(dashBoardSections, LoadState.SUCCESS)

    // The stored state and the value posted to dashBoardState are the same model instance.
    viewModel.state = newState
    viewModel.dashBoardState.setValue(newState)

    // sortWith reorders the response's own list in place with DeviceComparator(8), and the first
    // device after sorting supplies the battery info.
    val device = deviceListResponse?.let {
        if (it.size > 1) {
            it.sortWith(DeviceComparator(8))
        }
        it.firstOrNull()
    }
    val batteryLevel = AnalyticsTracker2.intOrZero(device?.batteryLevel)
    // Only the exact strings "High", "Low" and "Medium" match; any other value, including a
    // missing device, maps to EMPTY.
    val level = when (AnalyticsTracker2.orEmptyString(device?.battery)) {
        "High" -> BatteryLevel.HIGH
        "Low" -> BatteryLevel.LOW
        "Medium" -> BatteryLevel.MEDIUM
        else -> BatteryLevel.EMPTY
    }
    viewModel.battery.setValue(BatteryInfo(batteryLevel, level))
    return Unit
}
