/*
 * Builds a "water_reminder_view" event with one fixed parameter and no caller input.
 */
package com.solrilin.fitbitandroid.management

import androidx.annotation.Keep
import unnamed.RequestBase

@Keep
class EventWaterReminderView : RequestBase(
    "water_reminder_view",
    mapOf("water_reminder_view" to "water_reminder_view")
)
