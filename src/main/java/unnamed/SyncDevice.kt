/*
 * Holds one tracker's type, name and optional last sync time, defaulting to empty.
 */
package unnamed

import java.util.Date

data class SyncDevice(
    val trackerType: String = "",
    val trackerName: String = "",
    val trackerLastSync: Date? = null,
)
