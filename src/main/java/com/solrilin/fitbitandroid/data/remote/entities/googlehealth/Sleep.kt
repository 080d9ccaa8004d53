/*
 * Describes one sleep session from JSON: a type, its SessionTimeInterval span, SleepStage lists
 * and a SleepSummary.
 */
package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

/**
 * Stages and short awakenings share SleepStage, and either list is null rather than empty when its
 * key is absent.
 */
data class Sleep(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("interval")
    val interval: SessionTimeInterval? = null,
    @SerializedName("stages")
    val stages: List<SleepStage>? = null,
    @SerializedName("shortAwakenings")
    val shortAwakenings: List<SleepStage>? = null,
    @SerializedName("summary")
    val summary: SleepSummary? = null
)
