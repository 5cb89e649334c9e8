/*
 * Holds one shared PublishSubject for share events; subscribers get only the events sent after
 * they subscribe.
 */
package reactions

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/** Bus of share events of contents. */
class ReactionEventBus {

    @JvmField
    val subject: Subject<Any> = PublishSubject.create()

    companion object {
        @Volatile
        private var instance: ReactionEventBus? = null

        @JvmStatic
        fun getInstance(): ReactionEventBus {
            // The field is volatile, and a second check under the class lock keeps concurrent
            // first calls to one bus.
            instance?.let { return it }
            synchronized(ReactionEventBus::class.java) {
                return instance ?: ReactionEventBus().also { instance = it }
            }
        }
    }
}
