package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

/** Heart rate metadata. */
data class HeartRateMetadata(
    /** Motion context. */
    @SerializedName("motionContext")
    val motionContext: String? = null,

    /** Sensor location. */
    @SerializedName("sensorLocation")
    val sensorLocation: String? = null
)
