package unnamed

/**
 * Both modes act alike: the first value that action accepts is stored in resultHolder, and
 * collection stops by throwing FlowAbortedException.
 */
class TakeWhileCollector(
    val action: suspend (Any?) -> Boolean,
    val resultHolder: ValueHolder,
    val mode: Int
) : FlowCollector2 {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                if (action(value)) {
                    resultHolder.value = value

                    // Stop collecting once a matching value is found
                    throw FlowAbortedException(this)
                }
            }

            else -> {
                if (action(value)) {
                    resultHolder.value = value

                    // Stop collecting once a matching value is found
                    throw FlowAbortedException(this)
                }
            }
        }
    }
}
