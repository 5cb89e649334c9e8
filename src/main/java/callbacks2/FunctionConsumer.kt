/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer so it can be handed to subscribe;
 * each emitted value reaches the function directly and its result is dropped.
 */
package callbacks2

import io.reactivex.functions.Consumer

// Every kind forwards the emitted value to the wrapped function.
class FunctionConsumer(private val kind: Int, private val function: Function1<Any?, *>) : Consumer<Any?> {
    override fun accept(t: Any?) {
        when (kind) {
            in 0..11 -> function.invoke(t)
            12 -> function.invoke(t)
            13 -> function.invoke(t)
            14 -> function.invoke(t)
            15 -> function.invoke(t)
            in 16..25 -> function.invoke(t)
            26 -> function.invoke(t)
            else -> function.invoke(t)
        }
    }
}
