/*
 * Gson maps an operation's name, done flag and error by their JSON keys, leaving any absent key
 * null.
 */
package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

/**
 * Long-running operation status.
 */
data class GoogleHealthOperation(
    @SerializedName("name") val name: String? = null,
    @SerializedName("done") val done: Boolean? = null,
    @SerializedName("error") val error: OperationStatus? = null
) {
    /**
     * Both fields stay null when the error payload omits them.
     */
    data class OperationStatus(
        @SerializedName("code") val code: Int? = null,
        @SerializedName("message") val message: String? = null
    )
}
