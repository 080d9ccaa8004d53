package unnamed

/**
 * Holds a stats item with the observable for item clicks.
 */
data class ViewBinderModel(val step: StatsItem, val itemClickLiveData: ObservableValue) {

}
