/*
 * Holds the sleep-history screen state as observable values and starts a background load for the
 * selected period. It launches the load in the scope tied to this holder, on the io dispatcher,
 * and the DailySleepLoader does the work.
 */
package unnamed

class SleepHistoryViewModel(
    val userRepository: HealthDataRepository,
    val appDispatchers: AppDispatchers,
    val historyWeeklySleepModelMapper: SleepDataMapper,
    val profileModelMapper: UserProfileMapper,
    val sleepScoreHelper: SubtitleDecoderHub,
    val historySleepHourMapper: HeartRateMapper
) : StateHolder3() {

    /**
     * Each kind of load has its own job handle, and loadSleepHistory only replaces loadJob.
     */
    var loadJob: CoroutineJob? = null
    var weeklyJob: CoroutineJob? = null
    var dailyJob: CoroutineJob? = null
    var profileJob: CoroutineJob? = null
    var hourJob: CoroutineJob? = null


    val sleepHistoryState = ObservableValue()
    val dailyData  = ObservableValue()
    val errorState = ObservableValue()

    val selectedPeriod = ObservableValue(HistoryPeriod.TODAY)
    val profileModel = ObservableValue(UserProfile())
    val sleepData = ObservableValue(SleepGoalState("", emptyList(), null))


    fun loadSleepHistory() {
        // Any earlier load is cancelled before a new one starts. On the first call loadJob is
        // null, so there is nothing to cancel.
        loadJob?.cancel(null)

        // Only TODAY maps to today's range, and every other period falls back to this week.
        val period = if (selectedPeriod.value == HistoryPeriod.TODAY) {
            DateUtils2.today()
        } else {
            DateUtils2.thisWeek()
        }

        loadJob = CoroutineUtils2.launch(
            ViewModelScopes.scopeOf(this),
            appDispatchers.io,
            null,
            DailySleepLoader(this, period, null, 1),
            2
        )
    }
}
