/*
 * Builds a fixed "user_r7" event with a constant parameter and no input.
 */
package com.solrilin.fitbitandroid.management

import androidx.annotation.Keep
import unnamed.RequestBase

@Keep
class UserRetentionD7Event : RequestBase(
    "user_r7",
    mapOf("user_r7" to "user_r7")
)
