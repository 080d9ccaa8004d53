package unnamed

import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.GoogleHealthDataPoint
import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.HydrationLog
import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.SessionTimeInterval
import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.VolumeQuantity
import com.solrilin.fitbitandroid.ui.history.water.viewmodel.HistoryWaterViewModel
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Logs [amount] (in the user's unit: fl oz for en_US, else ml) drunk on [date] as a Google Health
 * hydration log, then adds it to the day's total shown by [viewModel]. Launched by the water
 * screen's "add" button (WaterHistoryClickListener case 3).
 */
class AddWaterIntake(
    private val viewModel: HistoryWaterViewModel,
    private val amount: Float,
    private val date: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loading.value = true
        val repository = viewModel.repository
        val written = withContext(viewModel.appDispatchers.io) {
            try {
                // Today's intake is stamped now; another day's at the start of that day.
                val time = if (date == HealthDataRepository.todayDateString())
                    HealthDataRepository.createIsoFormatter().format(Date())
                else
                    HealthDataRepository.startOfDayIso(date)
                val milliliters = if (repository.appPreference.getWeightUnitCached() == "en_US")
                    amount / 0.033814 else amount.toDouble()
                repository.googleHealthService.createDataPoint(
                    "hydration-log",
                    GoogleHealthDataPoint(
                        hydrationLog = HydrationLog(
                            SessionTimeInterval(startTime = time, endTime = time),
                            VolumeQuantity(milliliters = milliliters)
                        )
                    )
                )
                true
            } catch (e: Exception) {
                logException(e)
                false
            }
        }
        viewModel.loading.value = false
        if (!written) return
        // As WaterResponseHandler case 0: the logged amount is added to the held day; with no day
        // held yet, the next load shows it.
        val state = viewModel.state
        viewModel.state = state.copy(
            historyWater = state.historyWater?.let { HistoryWater(it.amount + amount, it.goal) }
        )
    }
}
