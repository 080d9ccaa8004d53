package unnamed

/**
 * Comparator shared by several callers, picked by kind. Kind 26 orders ad loaders by loader type,
 * so loaders of one type are visited together. Kinds with no body here keep the given order.
 */
class IntradayComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        26 -> compareValues(a?.javaClass?.name, b?.javaClass?.name)
        else -> 0
    }
}
