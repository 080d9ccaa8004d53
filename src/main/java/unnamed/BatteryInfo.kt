package unnamed

/** The tracker's battery as the dashboard header shows it: the percent and its level. */
data class BatteryInfo(val batteryLevel: Int, val level: BatteryLevel)

/** The battery status the Health API reports for a paired device ("High", "Medium", "Low"). */
enum class BatteryLevel {
    HIGH,
    MEDIUM,
    LOW,
    EMPTY
}
