/*
 * Gson maps a sleep-goal JSON response onto a nullable goal holding a minimum duration and an
 * update time string.
 */
package com.solrilin.fitbitandroid.data.remote.entities

import com.google.gson.annotations.SerializedName

data class FitbitSleepGoalResponse(
    @SerializedName("goal") val goal: Goal?
) {
    data class Goal(
        @SerializedName("minDuration") val minDuration: Int?,
        @SerializedName("updatedOn") val updatedOn: String?
    )
}
