/*
 * Gson-mapped weight entry combining an optional sample time, a gram value and free-text notes;
 * every field may be null.
 */
package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

data class Weight(
    @SerializedName("sampleTime") val sampleTime: ObservationSampleTime? = null,
    @SerializedName("weightGrams") val weightGrams: Double? = null,
    @SerializedName("notes") val notes: String? = null
)
