/*
 * Lets a plain function act as an RxJava Consumer by passing it each value.
 */
package app.videodetail

import io.reactivex.functions.Consumer

class FunctionConsumer(private val tag: Int, private val action: (Any?) -> Any?) : Consumer<Any?> {

    override fun accept(p1: Any?) {
        action(p1)
    }
}
