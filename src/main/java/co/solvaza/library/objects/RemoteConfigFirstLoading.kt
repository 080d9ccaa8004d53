/*
 * Remote config first load event; waitTime passes through unchanged, and isSuccess becomes "true"
 * or "false".
 */
package co.solvaza.library.objects

import unnamed.TrackingEvent

public class RemoteConfigFirstLoading(waitTime: String, isSuccess: Boolean) : TrackingEvent(
    "remote_config_first_loading",
    mapOf(
        "wait_time" to waitTime,
        "is_success" to isSuccess.toString(),
    )
)
