/*
 * Holds one daily rollup entry that Gson builds from JSON. Each entry has a civil start and end
 * time and optional aggregates per metric, and every field maps to the JSON key in its annotation.
 */
package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so any metric missing from the JSON stays null.
 * Floors reuses the steps rollup type.
 */
data class DailyRollupDataPoint(
    @SerializedName("civilStartTime") val civilStartTime: CivilDateTime? = null,
    @SerializedName("civilEndTime") val civilEndTime: CivilDateTime? = null,
    @SerializedName("steps") val steps: StepsRollupValue? = null,
    @SerializedName("distance") val distance: DistanceRollupValue? = null,
    @SerializedName("totalCalories") val totalCalories: TotalCaloriesRollupValue? = null,
    @SerializedName("activeEnergyBurned") val activeEnergyBurned: ActiveEnergyBurnedRollupValue? = null,
    @SerializedName("heartRate") val heartRate: HeartRateRollupValue? = null,
    @SerializedName("hydrationLog") val hydrationLog: HydrationLogRollupValue? = null,
    @SerializedName("timeInHeartRateZone") val timeInHeartRateZone: TimeInHeartRateZoneRollupValue? = null,
    @SerializedName("floors") val floors: StepsRollupValue? = null,
    @SerializedName("sleep") val sleep: Sleep? = null
)
