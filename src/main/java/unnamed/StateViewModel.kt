package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job

class StateViewModel(
    val appDispatchers: AppDispatchers,
    val userRepository: HealthDataRepository
) : ViewModel() {
    var loadJob: Job? = null
    /**
     * Replaced on every weight save from the click handler, which cancels the previous job first.
     */
    var saveJob: Job? = null
    var refreshJob: Job? = null
    var deleteJob: Job? = null

    /** One read job per data type; the screen cancels the previous one before a new read. */
    var stepJob: Job? = null
    var distanceJob: Job? = null
    var heartJob: Job? = null

    val dispatchers: AppDispatchers get() = appDispatchers

    /** The types still to be read and inserted for the current day, in order. */
    val pendingTypes = ArrayList<DataType>()
    val pendingDataTypes: ArrayList<DataType> get() = pendingTypes

    /** Each read posts the day's series; the screen turns it into a record (DataTransferCallback). */
    val stepRecords = MutableLiveData<StepBatch>()
    val distanceRecords = MutableLiveData<SyncDistanceIntraday>()
    val heartRecords = MutableLiveData<HeartRateBatch>()

    /** What this screen has transferred, by day (yyyy-MM-dd), in the order the days were read. */
    val summaryMap = LinkedHashMap<String, DataSetSummary>()
    val savedSummaries = MutableLiveData<List<DataSetSummary>>()

    val items = ArrayList<Any>()
    val cache = HashMap<Any, Any>()

    suspend fun readSteps(date: String) {
        val series = (userRepository.fetchStepsIntraday(date) as? ApiSuccess)?.value.orEmpty()
        // A series of one sample or none is not transferred (DataTransferCallback), nor counted.
        if (series.size > 1) updateSummary(date) { it.copy(steps = series.sumOf { sample -> sample.value.toLong() }) }
        stepRecords.postValue(StepBatch(date, series))
    }

    suspend fun readDistance(date: String) {
        val series = (userRepository.fetchDistanceIntraday(date) as? ApiSuccess)?.value.orEmpty()
        if (series.size > 1) updateSummary(date) { it.copy(distance = series.sumOf { sample -> sample.value.toDouble() }) }
        distanceRecords.postValue(SyncDistanceIntraday(date, series))
    }

    suspend fun readHeartRate(date: String) {
        val series = (userRepository.fetchHeartRateIntraday(date) as? ApiSuccess)?.value.orEmpty()
        val beats = series.map { it.value }.filter { it != 0 }
        if (series.size > 1 && beats.isNotEmpty()) updateSummary(date) { it.copy(heartRate = Math.round(beats.average())) }
        heartRecords.postValue(HeartRateBatch(date, series))
    }

    /** Posts the days transferred so far, so a re-created screen lists them again. */
    fun loadSavedSummaries() {
        savedSummaries.postValue(synchronized(summaryMap) { summaryMap.values.toList() })
    }

    private fun updateSummary(date: String, update: (DataSetSummary) -> DataSetSummary) {
        synchronized(summaryMap) {
            summaryMap[date] = update(summaryMap[date] ?: DataSetSummary(0L, 0L, date, 0.0))
        }
    }
}
