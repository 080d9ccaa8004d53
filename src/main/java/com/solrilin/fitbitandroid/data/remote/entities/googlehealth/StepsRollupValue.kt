/*
 * Gson model of a summed step count, delivered as a string.
 */
package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

data class StepsRollupValue(
    @SerializedName("countSum")
    val countSum: String? = null,
)
