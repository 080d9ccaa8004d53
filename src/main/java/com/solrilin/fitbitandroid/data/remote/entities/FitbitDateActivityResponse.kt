/*
 * Holds one date's activity response: logged activities, the day's goals and a totals summary,
 * each nested class mirroring one part of it. Every property is nullable, so readers must handle
 * missing values.
 */
package com.solrilin.fitbitandroid.data.remote.entities

data class FitbitDateActivityResponse(
    val activities: List<FitbitActivityResponse>?,
    val goals: Goals?,
    val summary: Summary?,
) {
    data class Goals(
        val caloriesOut: Int?,
        val distance: Float?,
        val floors: Int?,
        val steps: Int?,
    )

    data class Summary(
        val activityCalories: Int?,
        val caloriesBMR: Int?,
        val caloriesOut: Float?,
        val distances: List<Distance>?,
        val elevation: Float?,
        val fairlyActiveMinutes: Int?,
        val floors: Int?,
        val lightlyActiveMinutes: Int?,
        val marginalCalories: Int?,
        val sedentaryMinutes: Int?,
        val steps: Int?,
        val veryActiveMinutes: Int?,
    )

    /**
     * One entry of Summary.distances, pairing an activity label with its distance.
     */
    data class Distance(
        val activity: String?,
        val distance: Float?,
    )
}
