/*
 * Gson target for a daily step series, where each ActivitiesStep pairs a dateTime with its step
 * total kept as a String.
 */
package com.solrilin.fitbitandroid.data.remote.entities

import com.google.gson.annotations.SerializedName

data class FitbitStepSeriesResponse(
    @SerializedName("activities-steps")
    val activitiesSteps: List<ActivitiesStep>?
) {
    data class ActivitiesStep(
        @SerializedName("dateTime")
        val dateTime: String?,
        @SerializedName("value")
        val value: String?
    )
}
