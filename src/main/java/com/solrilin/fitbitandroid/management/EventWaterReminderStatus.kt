/*
 * Builds a "water_reminder_view" event whose "status" is "on" when enabled, otherwise "off".
 */
package com.solrilin.fitbitandroid.management

import androidx.annotation.Keep
import unnamed.RequestBase

@Keep
class EventWaterReminderStatus(enabled: Boolean) : RequestBase(
    "water_reminder_view",
    mapOf("status" to if (enabled) "on" else "off")
)
