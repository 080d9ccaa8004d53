/*
 * Same shape as ActiveEnergyBurned: an optional interval and kcal, both defaulting to null.
 */
package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

data class BasalEnergyBurned(
    @SerializedName("interval") val interval: ObservationTimeInterval? = null,
    @SerializedName("kcal") val kcal: Double? = null,
)
