package consumer

import io.reactivex.functions.Consumer

/**
 * Rx consumer that hands each value (or, as an error consumer, the throwable) to [handler].
 * [kind] names the subscription it serves.
 */
class ActionConsumer(private val kind: Int, private val handler: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(value: Any?) {
        handler(value)
    }
}
