/*
 * A process-wide publish subject for like changes: subscribers get only the events posted after
 * they subscribe, and nothing is replayed.
 */
package fp

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/** Bus of like changes of contents. */
class LikeBus {

    @JvmField
    val subject: Subject<Any> = PublishSubject.create()

    companion object {
        @Volatile
        private var instance: LikeBus? = null

        @JvmStatic
        fun getInstance(): LikeBus {
            // The lock is taken only until the first instance exists.
            instance?.let { return it }
            synchronized(LikeBus::class.java) {
                return instance ?: LikeBus().also { instance = it }
            }
        }
    }
}
