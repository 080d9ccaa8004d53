/*
 * Gson maps the "foods-log-water" array to a list of Water points, each pairing a dateTime with a
 * value kept as a String, so any numeric use needs parsing first.
 */
package com.solrilin.fitbitandroid.data.remote.entities

import com.google.gson.annotations.SerializedName

data class FitbitWaterSeriesResponse(
	@SerializedName("foods-log-water") val waters: List<Water>?
) {

	override fun toString(): String {
		return "FitbitWaterSeriesResponse(waters=$waters)"
	}

	data class Water(
		@SerializedName("dateTime") val dateTime: String?,
		@SerializedName("value") val value: String?
	) {

		override fun toString(): String {
			return "Water(dateTime=$dateTime, value=$value)"
		}
	}
}
