package unnamed

/**
 * Item model of a workout section row: the binding draws [measureType] and a click publishes it
 * on [clickLiveData].
 */
class WorkoutSectionModel(@JvmField val measureType: MeasureType, @JvmField val clickLiveData: ObservableValue)
