/*
 * Pairs an optional water history with its request state.
 */
package unnamed

data class HistoryWaterState(@JvmField val historyWater: WaterHistory?, @JvmField val requestState: RequestState) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HistoryWaterState) return false

    if (historyWater != other.historyWater) return false
    // Request states are compared by identity, while the history is compared with equals.
    if (requestState !== other.requestState) return false

    return true
  }

  override fun hashCode(): Int {
    var result = historyWater?.hashCode() ?: 0
    // The hash combines both fields in the usual 31-multiplier way, with 0 for a null history.
    result = 31 * result + requestState.hashCode()
    return result
  }

  override fun toString(): String {
    return "HistoryWaterModel(historyWater=$historyWater, requestState=$requestState)"
  }
}
