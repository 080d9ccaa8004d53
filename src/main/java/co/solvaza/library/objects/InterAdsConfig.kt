/*
 * Ad settings mapped from snake_case JSON keys, where absent keys keep the empty-string or
 * empty-list defaults.
 */
package co.solvaza.library.objects

import com.google.gson.annotations.SerializedName

data class InterAdsConfig(
    @SerializedName("ad_id")
    val adId: String = "",

    @SerializedName("event_type")
    val eventType: String = "",

    @SerializedName("interval_threshold") // Tên trường trong JSON là 'interval_threshold'
    val intervalThreshold: List<Int> = emptyList()
)
