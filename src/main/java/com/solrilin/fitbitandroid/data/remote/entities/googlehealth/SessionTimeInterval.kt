/*
 * Holds a session's start and end as raw strings, each paired with its own UTC offset string,
 * which callers must combine themselves.
 */
package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

data class SessionTimeInterval(
    @SerializedName("startTime")
    val startTime: String? = null,
    @SerializedName("endTime")
    val endTime: String? = null,
    @SerializedName("startUtcOffset")
    val startUtcOffset: String? = null,
    @SerializedName("endUtcOffset")
    val endUtcOffset: String? = null
)
