package unnamed

/**
 * Item model of the dashboard water card: a click publishes [item] on the adapter's shared
 * [clickEvent].
 */
class WaterDataHolder(@JvmField val item: WaterModel, @JvmField val clickEvent: ObservableValue)
