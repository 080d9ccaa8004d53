package unnamed

/** The weights picked on the weight screen. */
data class WeightSelection(val selected: List<HistoryWeight.Log>)
