/*
 * Builds a "water_survey_view" event naming the shown screen under "screen".
 */
package com.solrilin.fitbitandroid.management

import androidx.annotation.Keep
import unnamed.RequestBase

@Keep
class EventWaterSurveyView(screen: String) : RequestBase(
    "water_survey_view",
    mapOf("screen" to screen)
)
