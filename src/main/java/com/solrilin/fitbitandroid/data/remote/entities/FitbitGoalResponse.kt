/*
 * Gson model for a goals response that wraps one Goals object under the "goals" key.
 */
package com.solrilin.fitbitandroid.data.remote.entities

import com.google.gson.annotations.SerializedName

data class FitbitGoalResponse(
    @SerializedName("goals")
    val goals: Goals?
) {
    /**
     * Every target is nullable, so a goal absent from the JSON stays null; distance alone is
     * fractional.
     */
    data class Goals(
        @SerializedName("activeMinutes")
        val activeMinutes: Int?,
        @SerializedName("caloriesOut")
        val caloriesOut: Int?,
        @SerializedName("distance")
        val distance: Double?,
        @SerializedName("floors")
        val floors: Int?,
        @SerializedName("steps")
        val steps: Int?
    )
}
