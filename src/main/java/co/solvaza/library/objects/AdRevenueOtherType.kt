/*
 * Revenue event carrying a currency code and the revenue as Float.toString text, so 1.5f is sent
 * as "1.5".
 */
package co.solvaza.library.objects

import unnamed.RequestBase

class AdRevenueOtherType(
    currencyCode: String, revenue: Float
) : RequestBase(
    name = "ad_revenue_other_currency_code", params = mapOf(
        Pair("currencyCode", currencyCode), Pair("revenue", revenue.toString())
    )
) {
}
