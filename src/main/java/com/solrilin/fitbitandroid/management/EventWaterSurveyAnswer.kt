/*
 * Builds a "water_survey_answer" event pairing the survey screen with the chosen answer, both
 * passed as strings.
 */
package com.solrilin.fitbitandroid.management

import androidx.annotation.Keep
import unnamed.RequestBase

@Keep
class EventWaterSurveyAnswer(screen: String, answer: String) :
    RequestBase(
        "water_survey_answer",
        mapOf(
            "screen" to screen,
            "answer" to answer
        )
    )
