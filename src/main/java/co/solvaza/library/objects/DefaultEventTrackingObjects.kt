/*
 * Shared string constants for event tracking: private parameter keys, a public error event name,
 * and default payloads for verification and force-update configuration.
 */
package co.solvaza.library.objects

private const val ADS_CONDITION = "ads_condition"
private const val CONNECTION_STATUS = "connection_status"
private const val DS_CONDITION = "ds_condition"
private const val DS_NAME = "ds_name"
private const val ITEM_ID = "item_id"
private const val ITEM_NAME = "item_name"
private const val ITEM_PURCHASE = "item_purchase"
private const val PAGE_NAME = "page_name"
private const val PAYMENT_STATE = "payment_state"
private const val PURCHASE_TYPE = "purchase_type"

const val EVENT_ERROR = "error_event"

/**
 * An empty JSON object.
 */
val DEFAULT_VERIFY_PARAM = "{}"

/**
 * Keys mirror ForceUpdateModel's properties, so getForceUpdate can parse this text; Gson ignores
 * isShowPopup because that model has no such property.
 */
val DEFAULT_FORCE_UPDATE = """
{
  "isShowPopup": false,
  "isForceUpdate": false,
  "isRequire": false,
  "endVersion": 1,
  "type": "to",
  "version": 1,
  "url": "https://play.google.com"
}
""".trimIndent()

val SKIP_FORCE_UPDATE = "skip"
