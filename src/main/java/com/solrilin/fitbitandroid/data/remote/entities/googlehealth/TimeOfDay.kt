package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

/**
 * Wall-clock time of a civil date-time; absent fields read as 0.
 */
data class TimeOfDay(
    @SerializedName("hours") val hours: Int = 0,
    @SerializedName("minutes") val minutes: Int = 0,
    @SerializedName("seconds") val seconds: Int = 0,
)
