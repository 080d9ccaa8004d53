package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

/**
 * Response payload listing paired devices.
 */
data class GoogleHealthListPairedDevicesResponse(
    @SerializedName("pairedDevices") val pairedDevices: List<GoogleHealthPairedDevice>? = null
)
