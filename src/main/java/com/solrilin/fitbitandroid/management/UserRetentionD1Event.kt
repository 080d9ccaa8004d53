/*
 * Builds a fixed "user_r1" event; UserRetentionEvent reports any day number instead.
 */
package com.solrilin.fitbitandroid.management

import androidx.annotation.Keep
import unnamed.RequestBase

@Keep
class UserRetentionD1Event : RequestBase(
    "user_r1",
    mapOf("user_r1" to "user_r1")
)
