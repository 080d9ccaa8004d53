/*
 * Gson model pairing a heart rate zone name with its duration, both kept as strings.
 */
package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

data class TimeInHeartRateZoneValue(
    @SerializedName("heartRateZone")
    val heartRateZone: String? = null,

    @SerializedName("duration")
    val duration: String? = null,
)
