/*
 * Gson-mapped details of one paired device, each property bound to the JSON key in its annotation.
 * Every property defaults to null, so keys absent from a response stay null; batteryLevel is the
 * only number.
 */
package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

data class GoogleHealthPairedDevice(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("deviceType")
    val deviceType: String? = null,
    @SerializedName("batteryStatus")
    val batteryStatus: String? = null,
    @SerializedName("batteryLevel")
    val batteryLevel: Int? = null,
    @SerializedName("lastSyncTime")
    val lastSyncTime: String? = null,
    @SerializedName("deviceVersion")
    val deviceVersion: String? = null,
    @SerializedName("macAddress")
    val macAddress: String? = null,
    @SerializedName("features")
    val features: List<String>? = null,
)
