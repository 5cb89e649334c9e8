package kotlinx.coroutines.flow

/**
 * A cold flow that runs [block] on each collection (the flow builder): every value the block
 * emits goes to the collector, in the collector's context.
 */
class i_2<T>(block: suspend FlowCollector<T>.() -> Unit) : Flow<T> {
    private val source = flow(block)

    override suspend fun collect(collector: FlowCollector<T>) = source.collect(collector)
}
