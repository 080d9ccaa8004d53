/*
 * Builds an "app_mode" event whose "mode" parameter is "dark" or "light", depending on isDarkMode.
 */
package com.solrilin.fitbitandroid.management

import androidx.annotation.Keep
import unnamed.RequestBase

@Keep
class EventAppModeView(isDarkMode: Boolean) : RequestBase(
    "app_mode",
    mapOf("mode" to if (isDarkMode) "dark" else "light")
)
