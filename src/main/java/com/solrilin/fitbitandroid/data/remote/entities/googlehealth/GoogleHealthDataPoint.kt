package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

/**
 * A single data point from the Google Health API, with one nullable field per data type.
 */
data class GoogleHealthDataPoint(
    @SerializedName("name") val name: String? = null,
    @SerializedName("steps") val steps: Steps? = null,
    @SerializedName("distance") val distance: Distance? = null,
    @SerializedName("heartRate") val heartRate: HeartRate? = null,
    @SerializedName("dailyRestingHeartRate") val dailyRestingHeartRate: DailyRestingHeartRate? = null,
    @SerializedName("dailyHeartRateZones") val dailyHeartRateZones: DailyHeartRateZones? = null,
    @SerializedName("sleep") val sleep: Sleep? = null,
    @SerializedName("weight") val weight: Weight? = null,
    @SerializedName("height") val height: Height? = null,
    @SerializedName("hydrationLog") val hydrationLog: HydrationLog? = null,
    @SerializedName("activeEnergyBurned") val activeEnergyBurned: ActiveEnergyBurned? = null,
    @SerializedName("basalEnergyBurned") val basalEnergyBurned: BasalEnergyBurned? = null
)
