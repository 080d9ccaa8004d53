/*
 * Analytics event "remote_config_load" carrying the given load flag under
 * "is_remote_config_loaded".
 */
package co.solvaza.library.objects

import unnamed.AnalyticsEvent

class RemoteConfigLoaded(isRemoteConfigLoaded: String) :
    AnalyticsEvent(
        name = "remote_config_load",
        params = mapOf(
            "is_remote_config_loaded" to isRemoteConfigLoaded
        )
    )
