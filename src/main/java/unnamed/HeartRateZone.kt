/*
 * Plain record of the minutes one dateTime spent in the fat burn, cardio and peak zones.
 */
package unnamed

data class HeartRateZone(
    val dateTime: String,
    val fatBurnMinutes: Int,
    val cardioMinutes: Int,
    val peakMinutes: Int
) {
    override fun toString(): String {
        return "HeartRateZone(dateTime=$dateTime, fatBurnMinutes=$fatBurnMinutes, cardioMinutes=$cardioMinutes, pealMinutes=$peakMinutes)"
    }
}
