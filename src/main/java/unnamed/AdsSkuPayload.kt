package unnamed

/**
 * Where a direct store was opened from; its name goes to the store as the KEY_DS_CONDITION extra.
 */
enum class AdsSkuPayload {
    AT_LAUNCH,
    ONBOARD,
    CUSTOM_MODE,
}
