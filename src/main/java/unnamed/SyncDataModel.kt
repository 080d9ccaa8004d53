package unnamed

/**
 * Item model of a transferred day: a click publishes [data] on [clickLiveData].
 */
class SyncDataModel(@JvmField val data: DataSetSummary, @JvmField val clickLiveData: ObservableValue)
