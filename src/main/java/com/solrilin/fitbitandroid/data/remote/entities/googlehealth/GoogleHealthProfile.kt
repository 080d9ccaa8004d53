/*
 * Gson-mapped profile whose membership start date is the nested GoogleDate type; absent JSON keys
 * leave properties null.
 */
package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

import com.google.gson.annotations.SerializedName

data class GoogleHealthProfile(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("age")
    val age: Int? = null,
    @SerializedName("membershipStartDate")
    val membershipStartDate: GoogleDate? = null,
)
