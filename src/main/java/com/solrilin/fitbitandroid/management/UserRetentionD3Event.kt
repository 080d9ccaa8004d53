/*
 * Builds a fixed "user_r3" event with a constant parameter and no input.
 */
package com.solrilin.fitbitandroid.management

import androidx.annotation.Keep
import unnamed.RequestBase

@Keep
class UserRetentionD3Event : RequestBase(
    "user_r3",
    mapOf("user_r3" to "user_r3")
)
