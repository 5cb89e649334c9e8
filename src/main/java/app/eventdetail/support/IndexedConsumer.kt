package app.eventdetail.support

import io.reactivex.functions.Consumer

/**
 * Lets a Kotlin function act as an RxJava Consumer; [index] tags the subscription it serves.
 * The function's return value is discarded.
 */
class IndexedConsumer<T>(private val index: Int, private val action: (T) -> Any?) : Consumer<T> {

    override fun accept(value: T) {
        action(value)
    }
}
