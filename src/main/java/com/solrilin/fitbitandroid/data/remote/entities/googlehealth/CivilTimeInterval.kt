/*
 * A start and an end CivilDateTime, both typed non-null and having no defaults.
 */
package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

data class CivilTimeInterval(
    @SerializedName("start") val start: CivilDateTime,
    @SerializedName("end") val end: CivilDateTime,
)
