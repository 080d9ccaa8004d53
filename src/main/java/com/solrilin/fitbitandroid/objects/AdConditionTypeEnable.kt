/*
 * Two-value enum; the empty companion allows companion extension functions.
 */
package com.solrilin.fitbitandroid.objects

import androidx.annotation.Keep

@Keep
enum class AdConditionTypeEnable {
    OLD, NEW;

    companion object;
}
