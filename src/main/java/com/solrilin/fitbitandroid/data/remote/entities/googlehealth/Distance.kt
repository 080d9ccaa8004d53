/*
 * Gson model that pairs an observation time interval with a distance in millimeters, held as a
 * string.
 */
package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

data class Distance(
    @SerializedName("interval") val interval: ObservationTimeInterval? = null,
    @SerializedName("millimeters") val millimeters: String? = null
)
