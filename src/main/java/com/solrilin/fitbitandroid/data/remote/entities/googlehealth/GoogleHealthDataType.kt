/*
 * Holds Google Health data type identifiers as compile-time string constants, so every use of a
 * type name shares one hyphenated spelling.
 */
package com.solrilin.fitbitandroid.data.remote.entities.googlehealth

/**
 * Constants for the kebab-case data type identifiers of the Google Health API.
 */
object GoogleHealthDataType {
    const val STEPS = "steps"
    const val DISTANCE = "distance"
    /**
     * These hyphenated values differ from GoogleHealthDataPoint's camelCase JSON keys, e.g.
     * "heart-rate" versus "heartRate".
     */
    const val HEART_RATE = "heart-rate"
    const val DAILY_RESTING_HEART_RATE = "daily-resting-heart-rate"
    const val DAILY_HEART_RATE_ZONES = "daily-heart-rate-zones"
    const val TIME_IN_HEART_RATE_ZONE = "time-in-heart-rate-zone"
    const val SLEEP = "sleep"
    const val WEIGHT = "weight"
    const val HEIGHT = "height"
    const val HYDRATION_LOG = "hydration-log"
    const val TOTAL_CALORIES = "total-calories"
    const val ACTIVE_ENERGY_BURNED = "active-energy-burned"
}
