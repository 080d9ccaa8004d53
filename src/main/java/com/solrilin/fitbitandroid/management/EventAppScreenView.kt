/*
 * Builds an "app_screen_view" event carrying the given screen name under "screen".
 */
package com.solrilin.fitbitandroid.management

import androidx.annotation.Keep
import unnamed.RequestBase

@Keep
class EventAppScreenView(screen: String) :
    RequestBase(
        "app_screen_view",
        mapOf("screen" to screen)
    )
