/*
 * Request body for daily rollup data points over a required civil time range, paged through
 * pageSize and pageToken.
 */
package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

data class DailyRollUpDataPointsRequest(
    @SerializedName("range") val range: CivilTimeInterval,
    @SerializedName("windowSizeDays") val windowSizeDays: Int = 1,
    @SerializedName("pageSize") val pageSize: Int? = null,
    @SerializedName("pageToken") val pageToken: String? = null,
    @SerializedName("dataSourceFamily") val dataSourceFamily: String? = null,
)
