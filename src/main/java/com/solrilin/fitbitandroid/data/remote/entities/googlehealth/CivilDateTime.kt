/*
 * A calendar date paired with an optional time of day, where the date field has no default.
 */
package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

data class CivilDateTime(
    @SerializedName("date") val date: GoogleDate,
    @SerializedName("time") val time: TimeOfDay? = null,
)
