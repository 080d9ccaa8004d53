/*
 * Holds an alarm id with hour and minute, enabled unless set false.
 */
package com.solrilin.fitbitandroid.data.local.entities

data class AlarmTime(
    val id: Int,

    val hour: Int,

    val minute: Int,

    val isEnabled: Boolean = true,
)
