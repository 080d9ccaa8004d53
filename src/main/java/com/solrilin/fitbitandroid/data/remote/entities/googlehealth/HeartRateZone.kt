package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

/** Heart rate zone. */
data class HeartRateZone(
    /** Zone type. */
    @SerializedName("heartRateZoneType")
    val heartRateZoneType: String? = null,

    /** Minimum for the zone in BPM. */
    @SerializedName("minBeatsPerMinute")
    val minBeatsPerMinute: String? = null,

    /** Maximum for the zone in BPM. */
    @SerializedName("maxBeatsPerMinute")
    val maxBeatsPerMinute: String? = null
)
