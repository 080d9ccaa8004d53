/*
 * Immutable record of two strings and one integer, preserved by @Keep.
 */
package com.solrilin.fitbitandroid.objects

import androidx.annotation.Keep

@Keep
data class LanguageItem(val name: String, val code: String, val resFlag: Int)
