/*
 * Gson target for the reply to adding a water log, which nests the logged Float amount and its
 * Long logId.
 */
package com.solrilin.fitbitandroid.data.remote.entities

import com.google.gson.annotations.SerializedName

data class FitbitWaterAddLogResponse(
    @SerializedName("waterLog")
    val waterLog: WaterLog?
) {
    data class WaterLog(
        @SerializedName("amount")
        val amount: Float?,
        @SerializedName("logId")
        val logId: Long?
    )
}
