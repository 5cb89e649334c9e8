package kotlinx.coroutines.flow

/**
 * The [upstream] flow with a failure handed to [handler] (the catch operator): the handler may
 * emit a value in place of the failure, and the collection then ends normally.
 */
class d_2(
    private val upstream: Flow<*>,
    private val handler: suspend (FlowCollector<Any?>, Throwable) -> Unit
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun collect(collector: FlowCollector<*>) {
        val target = collector as FlowCollector<Any?>
        upstream.catch { handler(target, it) }.collect(target)
    }
}
