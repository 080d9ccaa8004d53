/*
 * Pairs a request code and Long scheduled time with an alarm type string; originalAlarmId stays
 * null unless given.
 */
package com.solrilin.fitbitandroid.data.local.entities

data class ScheduledAlarm(
    val requestCode: Int,
    val scheduledTimeMillis: Long,
    val originalAlarmId: Int? = null,
    val alarmType: String,
)
