/*
 * Gson model of a step count, kept as a string, over an ObservationTimeInterval.
 */
package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

data class Steps(
    @SerializedName("interval")
    val interval: ObservationTimeInterval? = null,

    @SerializedName("count")
    val count: String? = null,
)
