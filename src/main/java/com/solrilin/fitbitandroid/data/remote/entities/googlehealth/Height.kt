package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

/** Height. */
data class Height(
    /** Sample time. */
    @SerializedName("sampleTime")
    val sampleTime: ObservationSampleTime? = null,

    @SerializedName("heightMillimeters")
    val heightMillimeters: String? = null
)
