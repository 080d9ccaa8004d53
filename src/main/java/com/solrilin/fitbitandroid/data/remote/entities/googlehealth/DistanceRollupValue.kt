/*
 * Gson model for a summed distance in millimeters, held as a string.
 */
package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

data class DistanceRollupValue(
    @SerializedName("millimetersSum") val millimetersSum: String? = null
)
