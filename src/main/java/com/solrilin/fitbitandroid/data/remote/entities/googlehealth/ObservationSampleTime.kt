package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

/**
 * Point in time observation.
 */
data class ObservationSampleTime(
    @SerializedName("physicalTime")
    val physicalTime: String? = null,

    @SerializedName("utcOffset")
    val utcOffset: String? = null
)
