/*
 * Builds a "quota_limit_reach" event recording which quota type was hit under "type".
 */
package com.solrilin.fitbitandroid.management

import androidx.annotation.Keep
import unnamed.RequestBase

@Keep
class QuotaLimitReached(type: String) :
    RequestBase(
        "quota_limit_reach",
        mapOf("type" to type)
    )
