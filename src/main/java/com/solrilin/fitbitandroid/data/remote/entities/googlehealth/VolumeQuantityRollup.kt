/*
 * Gson-mapped rollup carrying a summed millilitre total, left null when absent.
 */
package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

data class VolumeQuantityRollup(
    @SerializedName("millilitersSum") val millilitersSum: Double? = null
)
