/*
 * Gson maps the JSON "weight" array into Weight entries, and the list itself may be null.
 */
package com.solrilin.fitbitandroid.data.remote.entities

import com.google.gson.annotations.SerializedName

data class FitbitWeightLogResponse(
    @SerializedName("weight") val weight: List<Weight>?
) {
    /**
     * Each field is nullable, so a key missing from an entry is read as null.
     */
    data class Weight(
        @SerializedName("bmi") val bmi: Double?,
        @SerializedName("date") val date: String?,
        @SerializedName("logId") val logId: Long?,
        @SerializedName("source") val source: String?,
        @SerializedName("time") val time: String?,
        @SerializedName("weight") val weight: Float?
    )
}
