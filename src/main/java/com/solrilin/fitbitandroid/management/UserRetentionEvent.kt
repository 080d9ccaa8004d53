/*
 * Builds a "user_retention" event, turning day into text: for example, 3 becomes "3".
 */
package com.solrilin.fitbitandroid.management

import androidx.annotation.Keep
import unnamed.RequestBase

@Keep
class UserRetentionEvent(day:Int) :
    RequestBase("user_retention", mapOf(
        "day" to "${day}"
    ))
