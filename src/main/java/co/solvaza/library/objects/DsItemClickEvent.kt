/*
 * Builds a ds_item_click event with item_name and ds_condition; extraInfo entries are added
 * afterwards and replace either key if it is repeated.
 */
package co.solvaza.library.objects

import unnamed.RequestBase

data class DsItemClickEvent(
    val itemName: String,
    val dsCondition: String,
    val extraInfo: Map<String, String>
) : RequestBase(
    "ds_item_click", params = mapOf(
        "item_name" to itemName,
        "ds_condition" to dsCondition
    ) + extraInfo
)
