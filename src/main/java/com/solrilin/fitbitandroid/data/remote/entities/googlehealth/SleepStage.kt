/*
 * Gives one typed segment of a Sleep: the same start, end and offset strings as
 * SessionTimeInterval, plus a type.
 */
package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

data class SleepStage(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("startTime")
    val startTime: String? = null,
    @SerializedName("endTime")
    val endTime: String? = null,
    @SerializedName("startUtcOffset")
    val startUtcOffset: String? = null,
    @SerializedName("endUtcOffset")
    val endUtcOffset: String? = null
)
