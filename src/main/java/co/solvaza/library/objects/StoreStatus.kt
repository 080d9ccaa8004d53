package co.solvaza.library.objects

/** Whether the store's remote config named a store and its items (VulcanTrackingDirectStore "config_status"). */
enum class StatusFirebaseDS {
    SUCCESS,
    FAIL,
}

/** Whether the store had products to show ("direct_store_status"). */
enum class StatusStoreDS {
    SUCCESS,
    FAIL,
}
