package unnamed

class TransformedFlow(
    val upstream: yw6<Any>,
    val transform: suspend (Any?) -> Any?,
) : yw6<Any> {
    // Collecting the upstream never completes normally.
    override suspend fun collect(collector: hl2): Nothing {
        // Every upstream value passes through transform before reaching the collector.
        upstream.collect(MappingCollector(collector, transform))
    }
}
