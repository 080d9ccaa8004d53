/*
 * Builds a "water_reminder_view" event with the interval string passed under "interval".
 */
package com.solrilin.fitbitandroid.management

import androidx.annotation.Keep
import unnamed.RequestBase

@Keep
class EventWaterReminderInterval(interval: String) : RequestBase(
    "water_reminder_view",
    mapOf("interval" to interval)
)
