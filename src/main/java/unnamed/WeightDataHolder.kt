package unnamed

/**
 * Item model of the dashboard weight card: a click publishes [item] on the adapter's shared
 * [clickEvent].
 */
class WeightDataHolder(@JvmField val item: WeightModel, @JvmField val clickEvent: ObservableValue)
