/*
 * Lazily creates one bus per process; its PublishSubject delivers each event only to observers
 * already subscribed at that moment.
 */
package bus

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/** Bus of like changes of files. */
class LikeEventBus {

    @JvmField
    val subject: Subject<Any> = PublishSubject.create()

    companion object {
        @Volatile
        private var instance: LikeEventBus? = null

        @JvmStatic
        fun getInstance(): LikeEventBus {
            instance?.let { return it }
            // Checked again under the lock, so first callers racing here share a single bus.
            synchronized(LikeEventBus::class.java) {
                return instance ?: LikeEventBus().also { instance = it }
            }
        }
    }
}
