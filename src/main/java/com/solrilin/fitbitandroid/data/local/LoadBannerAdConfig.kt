/*
 * Banner-loading settings read from JSON, where every field is nullable and has a Kotlin default.
 */
package com.solrilin.fitbitandroid.data.local

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class LoadBannerAdConfig(
    @SerializedName("enable")
    val enable: Boolean? = true,
    @SerializedName("time")
    val time: Long? = 30000L,
    @SerializedName("enable_toast")
    val enableToast: Boolean? = true,
    @SerializedName("maxRetry")
    val maxRetry: Int? = 3
)
