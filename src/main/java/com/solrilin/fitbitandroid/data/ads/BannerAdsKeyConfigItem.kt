/*
 * Pairs a banner id with its keys string; Gson fills both from the JSON fields.
 */
package com.solrilin.fitbitandroid.data.ads

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class BannerAdsKeyConfigItem(
    @SerializedName("banner_id")
    val bannerId: String,
    @SerializedName("keys")
    val keys: String
)
