package unnamed

class StateViewModel(
    val appDispatchers: AppDispatchers,
    val userRepository: HealthDataRepository
) : BaseViewModel() {
    var loadJob: JobHandle? = null
    /**
     * Replaced on every weight save from the click handler, which cancels the previous job first.
     */
    var saveJob: JobHandle? = null
    var refreshJob: JobHandle? = null
    var deleteJob: JobHandle? = null

    val listState = ObservableValue(ListState("", emptyList()))

    val detailState = ObservableValue(DetailState("", emptyList()))

    val summaryState = ObservableValue(SummaryState("", emptyList()))

    val uiState = ObservableValue(UiState())

    val items = ArrayList<Any>()
    val cache = HashMap<Any, Any>()
}
