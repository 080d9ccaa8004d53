/*
 * Gson-mapped resting heart rate for one date; all fields are nullable, and beatsPerMinute is a
 * String that callers must parse.
 */
package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

data class DailyRestingHeartRate(
    @SerializedName("date") val date: GoogleDate? = null,
    @SerializedName("beatsPerMinute") val beatsPerMinute: String? = null,
    @SerializedName("dailyRestingHeartRateMetadata") val dailyRestingHeartRateMetadata: DailyRestingHeartRateMetadata? = null,
)
