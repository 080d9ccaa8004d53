package unnamed

import com.solrilin.fitbitandroid.data.remote.entities.FitbitDateActivityResponse
import com.solrilin.fitbitandroid.data.remote.entities.FitbitHeartRateResponse
import com.solrilin.fitbitandroid.ui.dashboard.viewmodel.DashBoardViewModel
import kotlinx.coroutines.coroutineScope

/**
 * One of the nine requests that LoadDashboardCoroutine starts side by side for today's cards. The
 * kind picks it: 0 activity (steps, distance, calories), 1 paired devices, 2 heart rate, 3 profile,
 * 4 sleep log, 5 water goal, 6 water log, 7 weight goal, 8 weight log. A failed request gives an
 * [ApiFailure], so its card falls back to zeros.
 */
class FetchDashboardPart(val viewModel: DashBoardViewModel, val completion: Any?, val kind: Int) {

    suspend operator fun invoke(): ApiResult<Any?> {
        val repository = viewModel.repository
        val today = viewModel.clock.today()
        return when (kind) {
            0 -> wrap { todayActivity(repository, today) }
            1 -> wrap { PairedDevicesMapper(repository)() }
            2 -> wrap { todayHeartRate(repository, today) }
            3 -> wrap { coroutineScope { with(ProfileResponseLoader(false, null, null, repository)) { invoke() } } }
            4 -> wrap { SleepLogFetcher(repository, today)() }
            5 -> repository.getCachedWaterGoal()
            6 -> repository.fetchHydrationLogs(today)
            7 -> repository.fetchWeightGoal()
            // The latest weight may be older than today: the last 90 days are asked, newest first.
            8 -> wrap { WeightLogFetcher(repository, viewModel.clock.daysAgo(89), today)() }
            else -> throw IllegalArgumentException("Unknown dashboard request $kind")
        }
    }

    private suspend fun wrap(request: suspend () -> Any?): ApiResult<Any?> = try {
        ApiSuccess(request())
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiFailure(ApiError(e))
    }

    /** Today's step, distance and calorie roll-ups, in the shape of the Fitbit daily activity. */
    private suspend fun todayActivity(repository: HealthDataRepository, today: String): FitbitDateActivityResponse {
        val api = repository.googleHealthService
        val request = repository.buildDailyRollUpRequest(today, today)
        val steps = api.fetchRollUp("steps", request).rollupDataPoints.orEmpty().firstOrNull()?.steps?.countSum
        val distance = api.fetchRollUp("distance", request).rollupDataPoints.orEmpty().firstOrNull()?.distance?.millimetersSum
        val calories = api.fetchRollUp("total-calories", request).rollupDataPoints.orEmpty().firstOrNull()?.totalCalories?.kcalSum
        return FitbitDateActivityResponse(
            activities = null,
            // The Health API holds no step goal: it stays on the phone, as on the step history tab.
            goals = FitbitDateActivityResponse.Goals(null, null, null, repository.appPreference.stepGoalCached),
            summary = FitbitDateActivityResponse.Summary(
                activityCalories = null,
                caloriesBMR = null,
                caloriesOut = calories?.toFloat(),
                distances = listOf(
                    FitbitDateActivityResponse.Distance("total", repository.convertDistanceToPreferred(distance?.toDoubleOrNull()))
                ),
                elevation = null,
                fairlyActiveMinutes = null,
                floors = null,
                lightlyActiveMinutes = null,
                marginalCalories = null,
                sedentaryMinutes = null,
                steps = steps?.toLongOrNull()?.toInt(),
                veryActiveMinutes = null,
            )
        )
    }

    /** Today's heart-rate samples, oldest first, as the Fitbit intraday dataset. */
    private suspend fun todayHeartRate(repository: HealthDataRepository, today: String): FitbitHeartRateResponse {
        val points = repository.googleHealthService
            .listDataPoints("heart-rate", repository.buildSampleTimeFilter("heart-rate", today, today))
            .dataPoints.orEmpty()
            .mapNotNull { it.heartRate }
            .sortedBy { HealthDataRepository.parseIsoMillis(it.sampleTime?.physicalTime) ?: 0L }
        val dataset = points.map {
            FitbitHeartRateResponse.ActivitiesHeartIntraday.Dataset(
                repository.formatTimeOfDay(it.sampleTime?.physicalTime, it.sampleTime?.utcOffset),
                it.beatsPerMinute?.toDoubleOrNull()?.toInt()
            )
        }
        return FitbitHeartRateResponse(null, FitbitHeartRateResponse.ActivitiesHeartIntraday(dataset, 1, "minute"))
    }
}
