package unnamed

/**
 * Where a direct store was opened from; its name goes to the store as the KEY_DS_CONDITION extra.
 * The order is DirectStoreBundle's: ordinal + 1 is the condition from ds_setting (1) to
 * ds_premium_icon (6).
 */
enum class AdsSkuPayload {
    SETTING,
    ONBOARD,
    AT_LAUNCH,
    /** A premium-only mode (the reminder's custom times): the "ds_limit" condition. */
    CUSTOM_MODE,
    BANNER,
    PREMIUM_ICON,
}
