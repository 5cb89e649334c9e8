package app.recognition.people

import io.reactivex.functions.Consumer

// Every kind forwards the emitted value to the wrapped function unchanged.
class FunctionConsumer(val kind: Int, val callback: (Any?) -> Any?) : Consumer<Any?> {
    /**
     * The callback's result is dropped, and kind is never consulted here.
     */
    override fun accept(t: Any?) {
        callback(t)
    }
}
