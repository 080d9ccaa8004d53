package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

/**
 * Paged list of data points.
 */
data class GoogleHealthListDataPointsResponse(
    @SerializedName("dataPoints") val dataPoints: List<GoogleHealthDataPoint>? = null,
    @SerializedName("nextPageToken") val nextPageToken: String? = null
)
