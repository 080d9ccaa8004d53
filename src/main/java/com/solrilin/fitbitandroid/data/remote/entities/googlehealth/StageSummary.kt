/*
 * Gson model of one sleep stage, with its total minutes held as a string and its segment count.
 */
package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

data class StageSummary(
    @SerializedName("type")
    val type: String? = null,

    @SerializedName("totalDurationMinutes")
    val totalDurationMinutes: String? = null,

    @SerializedName("segmentCount")
    val segmentCount: Int? = null,
)
