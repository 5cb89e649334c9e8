/*
 * When run, emits the stored string list once through the emitter's onNext; every type value acts
 * alike, and nothing here completes the stream.
 */
package translation2

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Action

class StringListEmitAction(private val subscriber: ObservableEmitter<ArrayList<String>>, private val stringList: ArrayList<String>, private val type: Int): Action
{
    override fun run() {
        when(type)
        {
            0-> {

                subscriber.onNext(stringList)
            }
            else-> {
                subscriber.onNext(stringList)
            }
        }
    }

}
