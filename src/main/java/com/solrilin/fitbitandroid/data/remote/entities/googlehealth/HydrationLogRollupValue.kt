package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

/** Hydration log rollup. */
data class HydrationLogRollupValue(
    /** Amount consumed. */
    @SerializedName("amountConsumed")
    val amountConsumed: VolumeQuantityRollup? = null
)
