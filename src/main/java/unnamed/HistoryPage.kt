package unnamed

/**
 * The history screen's pages, passed as its "page" extra. The order is the one HistoryActivity's
 * ordinal switch reads (WATER opens tab 1, STEP tab 0, HEAR_RATE tab 4, SLEEP tab 2, WEIGHT tab 3),
 * not the tab order.
 */
enum class HistoryPage {
    WATER,
    STEP,
    HEAR_RATE,
    SLEEP,
    WEIGHT
}
