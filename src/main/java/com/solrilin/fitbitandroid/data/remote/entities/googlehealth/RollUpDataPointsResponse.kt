/*
 * Page of rolled-up data points parsed by Gson, where both the point list and nextPageToken are
 * null when left unset.
 */
package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

data class RollUpDataPointsResponse(
    @SerializedName("rollupDataPoints")
    val rollupDataPoints: List<RollupDataPoint>? = null,

    @SerializedName("nextPageToken")
    val nextPageToken: String? = null
)
