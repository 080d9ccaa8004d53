/*
 * Wraps a list of dated calorie entries that Gson reads from the activities-calories key.
 */
package com.solrilin.fitbitandroid.data.remote.entities

import com.google.gson.annotations.SerializedName

data class FitbitCaloriesResponse(
    @SerializedName("activities-calories")
    val activitiesCalories: List<Calorie>?
) {
    /**
     * Both fields stay nullable strings, so any numeric use of value needs parsing first.
     */
    data class Calorie(
        @SerializedName("dateTime")
        val dateTime: String?,
        @SerializedName("value")
        val value: String?
    )
}
