/*
 * Gson target for a step series reply that holds daily totals plus an intraday dataset. Hyphenated
 * JSON keys such as activities-steps need @SerializedName, and a key missing from the reply leaves
 * its field null.
 */
package com.solrilin.fitbitandroid.data.remote.entities

import com.google.gson.annotations.SerializedName

data class FitbitStepSeriesIntradayResponse(
    @SerializedName("activities-steps")
    val activitiesSteps: List<ActivitiesStep>?,
    @SerializedName("activities-steps-intraday")
    val activitiesStepsIntraday: ActivitiesStepsIntraday?
) {
    data class ActivitiesStep(
        @SerializedName("dateTime")
        val dateTime: String?,
        @SerializedName("value")
        val value: String?
    )

    data class ActivitiesStepsIntraday(
        @SerializedName("dataset")
        val dataset: List<Dataset>?,
        @SerializedName("datasetInterval")
        val datasetInterval: Int?,
        @SerializedName("datasetType")
        val datasetType: String?
    )

    /**
     * One intraday sample, whose value is an Int, while ActivitiesStep.value stays a String.
     */
    data class Dataset(
        @SerializedName("time")
        val time: String?,
        @SerializedName("value")
        val value: Int?
    )
}
