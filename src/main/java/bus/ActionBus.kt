/*
 * Provides one lazily created, process-wide ActionBus. Its subject delivers content actions only
 * to subscribers present when each action is emitted.
 */
package bus

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/** Bus of content actions of the type-1 event screen. */
class ActionBus {

    @JvmField
    val subject: Subject<Any> = PublishSubject.create()

    companion object {
        @Volatile
        private var instance: ActionBus? = null

        @JvmStatic
        fun getInstance(): ActionBus {
            // Skips locking once the bus exists. The check under the class lock stops racing
            // threads from each creating a bus.
            instance?.let { return it }
            synchronized(ActionBus::class.java) {
                return instance ?: ActionBus().also { instance = it }
            }
        }
    }
}
