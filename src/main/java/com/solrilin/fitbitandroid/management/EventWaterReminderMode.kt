/*
 * Builds a "water_reminder_view" event with the given mode under "mode".
 */
package com.solrilin.fitbitandroid.management

import androidx.annotation.Keep
import unnamed.RequestBase

@Keep
class EventWaterReminderMode(mode: String) : RequestBase(
    "water_reminder_view",
    mapOf("mode" to mode)
)
