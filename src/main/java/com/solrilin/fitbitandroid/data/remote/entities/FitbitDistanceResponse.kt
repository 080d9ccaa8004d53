/*
 * Gson model for a distance response holding a daily series and an intraday series, with
 * SerializedName mapping the hyphenated JSON keys onto Kotlin properties.
 */
package com.solrilin.fitbitandroid.data.remote.entities

import com.google.gson.annotations.SerializedName

data class FitbitDistanceResponse(
    @SerializedName("activities-distance")
    val activitiesDistances: List<Distance>?,
    @SerializedName("activities-distance-intraday")
    val activitiesDistancesIntraday: ActivitiesDistancesIntraday?
) {
    /**
     * Daily entries keep the value as a String, so callers must parse it, unlike the Float in
     * Dataset.
     */
    data class Distance(
        @SerializedName("dateTime")
        val dateTime: String?,
        @SerializedName("value")
        val value: String?
    )

    data class ActivitiesDistancesIntraday(
        @SerializedName("dataset")
        val dataset: List<Dataset>?,
        @SerializedName("datasetInterval")
        val datasetInterval: Int?,
        @SerializedName("datasetType")
        val datasetType: String?
    )

    /**
     * One intraday point pairs a time string with a numeric value.
     */
    data class Dataset(
        @SerializedName("time")
        val time: String?,
        @SerializedName("value")
        val value: Float?
    )
}
