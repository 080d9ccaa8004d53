/*
 * Gson-mapped holder for one day's heart rate zones; fields stay null when the JSON omits them.
 */
package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

data class DailyHeartRateZones(
    @SerializedName("date") val date: GoogleDate? = null,
    @SerializedName("heartRateZones") val heartRateZones: List<HeartRateZone>? = null,
)
