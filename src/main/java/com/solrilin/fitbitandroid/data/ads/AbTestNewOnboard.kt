/*
 * Variants of an onboarding ad test, parsed from lower-case strings by fromValue, which falls back
 * to NATIVE for any unrecognized string.
 */
package com.solrilin.fitbitandroid.data.ads

import androidx.annotation.Keep

@Keep
enum class AbTestNewOnboard {
    NATIVE, BANNER;

    companion object {
        fun fromValue(value: String): AbTestNewOnboard {
            return when (value) {
                "native" -> NATIVE
                "banner" -> BANNER
                else -> NATIVE // Default to NATIVE for unknown values
            }
        }
    }
}
