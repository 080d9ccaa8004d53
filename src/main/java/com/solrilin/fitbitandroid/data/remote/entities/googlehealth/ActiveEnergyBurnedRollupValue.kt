/*
 * A single nullable kcal sum, filled by Gson from "kcalSum".
 */
package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

data class ActiveEnergyBurnedRollupValue(
    @SerializedName("kcalSum") val kcalSum: Double? = null,
)
