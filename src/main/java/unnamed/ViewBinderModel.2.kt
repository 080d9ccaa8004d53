/*
 * Pairs a StatsItem with its click ObservableValue as Java fields; equality compares both.
 */
package unnamed

data class StepDataHolder(@JvmField val item: StatsItem, @JvmField val clickEvent: ObservableValue) {

}
