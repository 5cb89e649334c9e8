package consumers

import io.reactivex.functions.Consumer

/** Lets a Kotlin function act as an Rx consumer; [kind] only names the call site. */
class ConsumerAction<T>(val kind: Int, private val action: (T) -> Any?) : Consumer<T> {
    override fun accept(t: T) {
        action(t)
    }
}
