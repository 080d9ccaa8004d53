/*
 * Gson fills Goal from the "goal" object of a weight-goal reply; startDate stays an unparsed
 * String and the three weight values are nullable Floats.
 */
package com.solrilin.fitbitandroid.data.remote.entities

import com.google.gson.annotations.SerializedName

data class FitbitWeightGoalResponse(
	@SerializedName("goal") val goal: Goal?
) {

	override fun toString(): String {
		return "FitbitWeightGoalResponse(goal=$goal)"
	}

	data class Goal(
		@SerializedName("goalType") val goalType: String?,
		@SerializedName("startDate") val startDate: String?,
		@SerializedName("startWeight") val startWeight: Float?,
		@SerializedName("weight") val weight: Float?,
		@SerializedName("weightThreshold") val weightThreshold: Float?
	) {

		/**
		 * Prints all five fields in declaration order, matching the data-class default format.
		 */
		override fun toString(): String {
			return "Goal(goalType=$goalType, startDate=$startDate, startWeight=$startWeight, weight=$weight, weightThreshold=$weightThreshold)"
		}
	}
}
