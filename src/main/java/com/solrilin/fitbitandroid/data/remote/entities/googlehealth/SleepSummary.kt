/*
 * Gson model of a sleep summary: minute counts arrive as strings, and per-stage totals arrive as
 * StageSummary entries.
 */
package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so absent keys stay null and callers must parse the strings
 * themselves.
 */
data class SleepSummary(
    @SerializedName("minutesAsleep")
    val minutesAsleep: String? = null,

    @SerializedName("minutesAwake")
    val minutesAwake: String? = null,

    @SerializedName("minutesToFallAsleep")
    val minutesToFallAsleep: String? = null,

    @SerializedName("minutesAfterWakeUp")
    val minutesAfterWakeUp: String? = null,

    @SerializedName("minutesInSleepPeriod")
    val minutesInSleepPeriod: String? = null,

    @SerializedName("stagesSummary")
    val stagesSummary: List<StageSummary?>? = null,
)
