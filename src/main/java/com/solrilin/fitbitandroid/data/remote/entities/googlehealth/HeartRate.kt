package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

/** Heart rate. */
data class HeartRate(
    /** Sample time. */
    @SerializedName("sampleTime")
    val sampleTime: ObservationSampleTime? = null,

    /** Optional metadata. */
    @SerializedName("metadata")
    val metadata: HeartRateMetadata? = null,

    @SerializedName("beatsPerMinute")
    val beatsPerMinute: String? = null
)
