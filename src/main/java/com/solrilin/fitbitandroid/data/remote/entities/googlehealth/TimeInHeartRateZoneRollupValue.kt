/*
 * Gson model wrapping a list of per-zone durations; both the list and its entries may be null.
 */
package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

data class TimeInHeartRateZoneRollupValue(
    @SerializedName("timeInHeartRateZones")
    val timeInHeartRateZones: List<TimeInHeartRateZoneValue?>? = null,
)
