package unnamed

/**
 * Each holder creates its own [ObservableValue] once, at construction.
 */
internal class RequesterHolder : StateHolder3() {
    val holder = ObservableValue()
}
