package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

/**
 * Interval-based observation.
 */
data class ObservationTimeInterval(
    @SerializedName("startTime")
    val startTime: String? = null,

    @SerializedName("endTime")
    val endTime: String? = null,

    @SerializedName("startUtcOffset")
    val startUtcOffset: String? = null,

    @SerializedName("endUtcOffset")
    val endUtcOffset: String? = null
)
