/*
 * Builds a ds_imp event; extraInfo is added after ds_condition, so a duplicate ds_condition key in
 * extraInfo wins.
 */
package co.solvaza.library.objects

import unnamed.RequestBase

data class DsImpEvent(
    val dsCondition: String,
    val extraInfo: Map<String, String>,
) : RequestBase(name = "ds_imp", params = mapOf("ds_condition" to dsCondition) + extraInfo)
