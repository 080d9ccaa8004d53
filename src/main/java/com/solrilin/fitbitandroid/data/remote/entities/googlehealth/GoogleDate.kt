package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

/**
 * Calendar date without a time zone; month and day are 1-based, as in the API's JSON.
 */
data class GoogleDate(
    @SerializedName("year") val year: Int = 0,
    @SerializedName("month") val month: Int = 0,
    @SerializedName("day") val day: Int = 0,
)
