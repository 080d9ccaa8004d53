package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

/** Heart rate rollup. */
data class HeartRateRollupValue(
    /** Max value which appeared in a group. */
    @SerializedName("beatsPerMinuteMax")
    val beatsPerMinuteMax: Double? = null,

    /** Average value of a group. */
    @SerializedName("beatsPerMinuteAvg")
    val beatsPerMinuteAvg: Double? = null,

    /** Min value which appeared in a group. */
    @SerializedName("beatsPerMinuteMin")
    val beatsPerMinuteMin: Double? = null
)
