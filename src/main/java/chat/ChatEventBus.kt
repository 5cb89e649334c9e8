/*
 * Lazily creates one bus per process; its PublishSubject replays nothing, so a subscriber sees
 * only events posted after it subscribes.
 */
package chat

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/** Bus of album updates (captions, likes) of an album's media. */
class ChatEventBus {

    @JvmField
    val subject: Subject<Any> = PublishSubject.create()

    companion object {
        @Volatile
        private var instance: ChatEventBus? = null

        @JvmStatic
        fun getInstance(): ChatEventBus {
            // Fast path without locking once the volatile field is set.
            instance?.let { return it }
            synchronized(ChatEventBus::class.java) {
                return instance ?: ChatEventBus().also { instance = it }
            }
        }
    }
}
