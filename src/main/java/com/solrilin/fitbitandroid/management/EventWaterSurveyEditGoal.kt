/*
 * Builds a "water_survey_answer" event fixed to screen "sum", with "editGoal" set to "true" or
 * "false" from isClicked.
 */
package com.solrilin.fitbitandroid.management

import androidx.annotation.Keep
import unnamed.RequestBase

@Keep
class EventWaterSurveyEditGoal(isClicked: Boolean) :
    RequestBase(
        "water_survey_answer",
        mapOf(
            "screen" to "sum",
            "editGoal" to isClicked.toString(),
        )
    )
