/*
 * Gson maps one rollup JSON entry onto this type through the SerializedName keys, with a start and
 * end time and one property for each aggregated metric.
 */
package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so a key missing from the JSON stays null and
 * callers must check each metric before use; times stay unparsed strings.
 */
data class RollupDataPoint(
    @SerializedName("startTime")
    val startTime: String? = null,
    @SerializedName("endTime")
    val endTime: String? = null,
    @SerializedName("steps")
    val steps: StepsRollupValue? = null,
    @SerializedName("distance")
    val distance: DistanceRollupValue? = null,
    @SerializedName("totalCalories")
    val totalCalories: TotalCaloriesRollupValue? = null,
    @SerializedName("activeEnergyBurned")
    val activeEnergyBurned: ActiveEnergyBurnedRollupValue? = null,
    @SerializedName("heartRate")
    val heartRate: HeartRateRollupValue? = null,
    @SerializedName("hydrationLog")
    val hydrationLog: HydrationLogRollupValue? = null,
    @SerializedName("timeInHeartRateZone")
    val timeInHeartRateZone: TimeInHeartRateZoneRollupValue? = null
)
