/*
 * Request body whose fields are named by SerializedName, asking for data points over range grouped
 * into windows of windowSize.
 */
package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

/**
 * Only range and windowSize must be supplied.
 */
data class RollUpDataPointsRequest(
    @SerializedName("range")
    val range: GoogleInterval,

    @SerializedName("windowSize")
    val windowSize: String,

    @SerializedName("pageSize")
    val pageSize: Int? = null,

    @SerializedName("pageToken")
    val pageToken: String? = null,

    @SerializedName("dataSourceFamily")
    val dataSourceFamily: String? = null
)
