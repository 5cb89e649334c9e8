package consumers

import io.reactivex.functions.Consumer

/**
 * Lets a Kotlin function act as an Rx consumer of any stream; the value is handed on as the
 * function's type. [kind] only names the call site.
 */
class ConsumerAction<T>(val kind: Int, private val action: (T) -> Any?) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        action(t as T)
    }
}
