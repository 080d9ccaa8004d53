/*
 * Request reporting whether remote config had loaded, sent as a "true" or "false" string.
 */
package co.solvaza.library.objects

import unnamed.RequestBase

class OpenDsWithCorrectRemoteConfig(isCorrect: Boolean) : RequestBase(
    "open_first_ds_with_correct_remote_config",
    mapOf("is_remote_config_loaded" to isCorrect.toString())
)
