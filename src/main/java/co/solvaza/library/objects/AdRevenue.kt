/*
 * Ad revenue event named ad_revenue that always carries an empty parameter map.
 */
package co.solvaza.library.objects

import unnamed.RequestBase

class AdRevenue() : RequestBase(
    name = "ad_revenue", params = mapOf()
) {
}
