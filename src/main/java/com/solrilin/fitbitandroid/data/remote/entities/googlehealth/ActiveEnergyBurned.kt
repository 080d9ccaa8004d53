/*
 * Gson maps an energy reading holding an interval and kcal, each defaulting to null.
 */
package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

data class ActiveEnergyBurned(
    @SerializedName("interval") val interval: ObservationTimeInterval? = null,
    @SerializedName("kcal") val kcal: Double? = null,
)
