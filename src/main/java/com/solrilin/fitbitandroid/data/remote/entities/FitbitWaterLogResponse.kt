/*
 * Holds a parsed water-log reply: Gson fills Summary from the "summary" object and makes one Water
 * per element of the "water" array. Every field is nullable, so a key missing from the JSON stays
 * null.
 */
package com.solrilin.fitbitandroid.data.remote.entities

import com.google.gson.annotations.SerializedName

data class FitbitWaterLogResponse(
	@SerializedName("summary") val summary: Summary?,
	@SerializedName("water") val water: List<Water>?
) {

	override fun toString(): String {
		return "FitbitWaterLogResponse(summary=$summary, water=$water)"
	}

	data class Summary(
		@SerializedName("water") val water: Float?
	) {

		override fun toString(): String {
			return "Summary(water=$water)"
		}
	}

	data class Water(
		@SerializedName("amount") val amount: Float?,
		@SerializedName("logId") val logId: Long?
	) {

		override fun toString(): String {
			return "Water(amount=$amount, logId=$logId)"
		}
	}
}
