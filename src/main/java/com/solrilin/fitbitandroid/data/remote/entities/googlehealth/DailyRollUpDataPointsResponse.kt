/*
 * Response wrapping daily rollup data points; the list is null when the JSON omits it.
 */
package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

data class DailyRollUpDataPointsResponse(
    @SerializedName("rollupDataPoints") val rollupDataPoints: List<DailyRollupDataPoint>? = null,
)
