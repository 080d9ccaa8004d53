/*
 * Holds the token fields from an authorization reply, with Gson mapping its snake_case keys onto
 * these properties.
 */
package com.solrilin.fitbitandroid.data.remote.entities

import com.google.gson.annotations.SerializedName

/**
 * Kotlin callers may leave out only refreshToken and userId.
 */
data class FitbitAuthResponse(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("refresh_token")
    val refreshToken: String = "",
    @SerializedName("expires_in")
    val expiresIn: Long,
    @SerializedName("user_id")
    val userId: String = ""
)
