/*
 * Models the reply to adding a weight log, with Gson filling WeightLog from the "weightLog"
 * object.
 */
package com.solrilin.fitbitandroid.data.remote.entities

import com.google.gson.annotations.SerializedName

data class FitbitWeightAddLogResponse(
    @SerializedName("weightLog") val weightLog: WeightLog?
) {
    override fun toString(): String {
        return "FitbitWeightAddLogResponse(weightLog=$weightLog)"
    }

    /**
     * All six fields are nullable, so a key absent from the JSON leaves its property null instead
     * of failing the parse; date and time stay unparsed Strings.
     */
    data class WeightLog(
        @SerializedName("bmi") val bmi: Double?,
        @SerializedName("date") val date: String?,
        @SerializedName("logId") val logId: Long?,
        @SerializedName("source") val source: String?,
        @SerializedName("time") val time: String?,
        @SerializedName("weight") val weight: Float?
    ) {
        /**
         * Prints every field in declaration order, the same shape the data-class default would
         * give.
         */
        override fun toString(): String {
            return "WeightLog(bmi=$bmi, date=$date, logId=$logId, source=$source, time=$time, weight=$weight)"
        }
    }
}
