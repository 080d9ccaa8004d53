/*
 * Holds one mode string; unless given, the id is always the same fixed key.
 */
package com.solrilin.fitbitandroid.data.local.entities

data class AlarmModeEntity(
    val id: String = "alarm_mode_fitbit_key",
    val mode: String,
)
