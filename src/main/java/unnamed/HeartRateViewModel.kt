package unnamed

/**
 * Item model of the dashboard heart-rate card: the binding shows [data] and a click publishes it
 * on [liveData].
 */
class HeartRateViewModel(@JvmField val data: HeartRateData, @JvmField val liveData: ObservableValue)
