/*
 * Builds a "ds_lucky_open" event with one fixed parameter and no caller input.
 */
package com.solrilin.fitbitandroid.management

import androidx.annotation.Keep
import unnamed.RequestBase

@Keep
class ShowDSLuckyEvent : RequestBase(
    "ds_lucky_open",
    mapOf("ds_lucky_open" to "ds_lucky_open")
)
