package rxconsumers

import io.reactivex.functions.Consumer

/**
 * An Rx consumer of the profile loader: hands each value to [handler]. [step] names the
 * subscription it serves.
 */
class ConsumerAdapter(
    @JvmField val step: Int,
    private val handler: (Any?) -> Any?
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        handler(value)
    }
}
