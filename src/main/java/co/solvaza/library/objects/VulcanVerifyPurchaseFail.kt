/*
 * Builds the verify-purchase-failure request, sending the TypeVerify name as "type" and the
 * boolean as "true" or "false" under "error".
 */
package co.solvaza.library.objects

import unnamed.RequestBase

class VulcanVerifyPurchaseFail(
    type: TypeVerify,
    isGoogle: Boolean = false
) : RequestBase(
    name = "vulcan_verify_purchase_fail",
    params = mapOf(
        "type" to type.name,
        "error" to isGoogle.toString(),
    )
)
