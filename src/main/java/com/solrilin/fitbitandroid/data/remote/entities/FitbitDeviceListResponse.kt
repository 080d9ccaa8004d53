/*
 * Gson model for a JSON response whose top level is an array of device objects, each read into one
 * item below.
 */
package com.solrilin.fitbitandroid.data.remote.entities

import com.google.gson.annotations.SerializedName

/**
 * Extending ArrayList with a concrete element type lets Gson read the item type from the
 * superclass, so the whole array deserializes straight into this class.
 */
class FitbitDeviceListResponse : ArrayList<FitbitDeviceListResponse.FitbitDeviceResponseItem>(){
    data class FitbitDeviceResponseItem(
        @SerializedName("battery")
        val battery: String?,
        @SerializedName("batteryLevel")
        val batteryLevel: Int?,
        @SerializedName("deviceVersion")
        val deviceVersion: String?,
        @SerializedName("features")
        val features: List<Any>?,
        @SerializedName("id")
        val id: String?,
        @SerializedName("lastSyncTime")
        val lastSyncTime: String?,
        @SerializedName("mac")
        val mac: String?,
        @SerializedName("type")
        val type: String?
    )
}
