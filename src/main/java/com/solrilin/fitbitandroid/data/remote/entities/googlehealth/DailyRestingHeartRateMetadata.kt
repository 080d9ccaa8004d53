/*
 * Gson-mapped metadata for a resting heart rate; calculationMethod is null when absent.
 */
package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

data class DailyRestingHeartRateMetadata(
    @SerializedName("calculationMethod") val calculationMethod: String? = null,
)
