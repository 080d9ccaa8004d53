package unnamed

/**
 * As a data class, equals and hashCode cover both fields.
 */
data class ViewBinderModel(
    val waterPortionModel: WaterHistoryState,
    val itemClickLiveData: ObservableValue
)
