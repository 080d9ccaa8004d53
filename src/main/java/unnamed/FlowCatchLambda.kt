/*
 * Normalizes a caught cause, passes it with upstream and the collector to catchImpl, and returns
 * the normalized error. Both kind branches do the same work.
 */
package unnamed

class FlowCatchLambda(
    val upstream: List<Any>,
    val kind: Int,
) : suspend (fe3, Throwable) -> Throwable {
    override suspend operator fun invoke(
        collector: fe3,
        cause: Throwable,
    ): Throwable =
        when (kind) {
            0 -> {
                val error = normalizeThrowable(cause)
                catchImpl(upstream, error, collector)
                error
            }
            else -> {
                val error = normalizeThrowable(cause)
                catchImpl(upstream, error, collector)
                error
            }
        }
}
