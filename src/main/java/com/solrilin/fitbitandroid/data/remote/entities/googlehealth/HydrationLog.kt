package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

/** Hydration log. */
data class HydrationLog(
    /** Interval covered by this log. */
    @SerializedName("interval")
    val interval: SessionTimeInterval? = null,

    /** Amount consumed. */
    @SerializedName("amountConsumed")
    val amountConsumed: VolumeQuantity? = null
)
