/*
 * Gson-mapped volume reading holding an optional millilitre amount and the unit the user supplied.
 */
package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

data class VolumeQuantity(
    @SerializedName("milliliters") val milliliters: Double? = null,
    @SerializedName("userProvidedUnit") val userProvidedUnit: String? = null
)
