/*
 * Gson model of summed kilocalories, read as a nullable Double rather than a string.
 */
package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

data class TotalCaloriesRollupValue(
    @SerializedName("kcalSum")
    val kcalSum: Double? = null,
)
