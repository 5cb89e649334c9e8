/*
 * Passes its argument to the emitter's onError; both type branches act alike, and a non-Throwable
 * argument throws.
 */
package translation2

import io.reactivex.ObservableEmitter

class EmitterErrorHandler(private val emitter: ObservableEmitter<ArrayList<String>>, private val type: Int): Function1<Any?, Unit>
{
    override fun invoke(p1: Any?) {
        when(type)
        {
            0->emitter.onError(p1 as Throwable)
            else->{emitter.onError(p1 as Throwable)}
        }
    }
}
