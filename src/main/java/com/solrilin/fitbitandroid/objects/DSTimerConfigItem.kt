/*
 * Immutable record of two strings and two integers, preserved by @Keep.
 */
package com.solrilin.fitbitandroid.objects

import androidx.annotation.Keep

@Keep
data class DSTimerConfigItem(
    val dsName: String,
    val dsType: String,
    val delayByDay: Int,
    val maxDSTime: Int,
)
