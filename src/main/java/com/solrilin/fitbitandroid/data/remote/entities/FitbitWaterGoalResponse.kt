/*
 * Gson target for a water goal reply, where the outer goal key wraps an object whose own goal
 * holds the Float amount.
 */
package com.solrilin.fitbitandroid.data.remote.entities

import com.google.gson.annotations.SerializedName

data class FitbitWaterGoalResponse(
    @SerializedName("goal")
    val goal: Goal?
) {
    data class Goal(
        @SerializedName("goal")
        val goal: Float?,
        @SerializedName("startDate")
        val startDate: String?
    )
}
