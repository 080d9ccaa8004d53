/*
 * Billing flow event with a type and an error cut to 100 characters, so a 150-character error
 * keeps only its first 100.
 */
package co.solvaza.library.objects

import unnamed.RequestBase

class BillingStatusEvent(type: String, error: String) :
    RequestBase(
        name = "billing_flow", params = mapOf(
            Pair("type", type),
            Pair("error", (if (error.length > 100) error.substring(0, 100) else error))
        )
    )
