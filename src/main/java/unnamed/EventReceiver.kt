package unnamed

/**
 * A screen listening on [EventBus]: its subscriptions are kept under [busKey] and disposed by
 * [EventBus.unregister].
 */
interface EventReceiver {
    val busKey: Int
}
