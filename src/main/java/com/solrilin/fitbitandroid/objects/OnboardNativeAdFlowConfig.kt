/*
 * Gson-deserializable config; @SerializedName pins each property to its snake_case JSON key, so
 * renaming a property does not break parsing.
 */
package com.solrilin.fitbitandroid.objects

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OnboardNativeAdFlowConfig(
    @SerializedName("enable")
    val enable: Boolean,
    @SerializedName("native_ad_full_screen")
    val nativeAdFullScreen: Boolean,
    @SerializedName("ads_native_full_screen_id")
    val nativeAdFullScreenId: String
)
