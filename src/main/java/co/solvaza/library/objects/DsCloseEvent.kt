/*
 * Builds a ds_close event; extraInfo is added after ds_condition, so a duplicate ds_condition key
 * in extraInfo wins.
 */
package co.solvaza.library.objects

import unnamed.RequestBase

data class DsCloseEvent(
    val dsCondition: String,
    val extraInfo: Map<String, String>,
) : RequestBase(name = "ds_close", params = mapOf("ds_condition" to dsCondition) + extraInfo)
