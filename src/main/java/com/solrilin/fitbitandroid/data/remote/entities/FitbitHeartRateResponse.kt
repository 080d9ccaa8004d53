/*
 * Gson maps a heart-rate JSON response onto nested data classes. The response holds per-day
 * summaries with zone breakdowns and resting rate, plus an intraday block of timestamped samples.
 * SerializedName maps the hyphenated JSON keys to Kotlin names. Every property is nullable, so
 * callers must null-check each level.
 */
package com.solrilin.fitbitandroid.data.remote.entities

import com.google.gson.annotations.SerializedName

data class FitbitHeartRateResponse(
    @SerializedName("activities-heart") val activitiesHeart: List<ActivitiesHeart>?,
    @SerializedName("activities-heart-intraday") val activitiesHeartIntraday: ActivitiesHeartIntraday?
) {
    data class ActivitiesHeart(
        @SerializedName("dateTime") val dateTime: String?,
        @SerializedName("value") val value: Value?
    ) {
        data class Value(
            @SerializedName("customHeartRateZones") val customHeartRateZones: List<Any>?,
            @SerializedName("heartRateZones") val heartRateZones: List<HeartRateZone>?,
            @SerializedName("restingHeartRate") val restingHeartRate: Int?
        ) {
            data class HeartRateZone(
                @SerializedName("caloriesOut") val caloriesOut: Double?,
                @SerializedName("max") val max: Int?,
                @SerializedName("min") val min: Int?,
                @SerializedName("minutes") val minutes: Int?,
                @SerializedName("name") val name: String?
            )
        }
    }

    /**
     * The dataset interval and type are kept beside the samples so callers can read the spacing
     * between entries.
     */
    data class ActivitiesHeartIntraday(
        @SerializedName("dataset") val dataset: List<Dataset>?,
        @SerializedName("datasetInterval") val datasetInterval: Int?,
        @SerializedName("datasetType") val datasetType: String?
    ) {
        data class Dataset(
            @SerializedName("time") val time: String?,
            @SerializedName("value") val value: Int?
        )
    }
}
