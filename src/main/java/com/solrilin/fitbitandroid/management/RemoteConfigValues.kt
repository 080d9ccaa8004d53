/*
 * Wraps OverrideIAPItem, the element that Gson fills through OverrideIAPItemListType; @Keep
 * retains it through code shrinking.
 */
package com.solrilin.fitbitandroid.management

import androidx.annotation.Keep

class RemoteConfigValues {

    @Keep
    data class OverrideIAPItem(
        val item: String, val formattedDesc: String,
        val descNumberOfPeriods: Int,
        val pricePeriod: String,
        val priceNumberOfPeriods: Int
    )
}
