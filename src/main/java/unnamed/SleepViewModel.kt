package unnamed

/**
 * Item model of the dashboard sleep card: a click publishes [data] on [liveData].
 */
class SleepViewModel(@JvmField val data: ActivityItem, @JvmField val liveData: ObservableValue)
