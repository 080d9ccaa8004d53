/*
 * Holds one activity record's fields. Nearly every field is nullable, so a value that is absent
 * stays null instead of becoming a guessed number.
 */
package com.solrilin.fitbitandroid.data.remote.entities

/**
 * Only the three Boolean flags have defaults, all false; every other property must be passed, even
 * when null.
 */
data class FitbitActivityResponse(
    val activityId: String?,
    val name: String?,
    val description: String?,
    val calories: Float?,
    val distance: Float?,
    val duration: Float?,
    val inMetric: Boolean = false,
    val activityParentId: String?,
    val hasStartTime: Boolean = false,
    val isFavorite: Boolean = false,
    val logId: String?,
    val steps: Int?,
    val startTime: String?
)
