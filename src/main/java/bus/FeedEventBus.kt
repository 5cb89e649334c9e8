package bus

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/** Bus of survey alert events of the type-1 page screen (cancelled or completed surveys). */
class FeedEventBus {

    @JvmField
    val subject: Subject<Any> = PublishSubject.create()

    companion object {
        @Volatile
        private var instance: FeedEventBus? = null

        @JvmStatic
        fun getInstance(): FeedEventBus {
            instance?.let { return it }
            synchronized(FeedEventBus::class.java) {
                return instance ?: FeedEventBus().also { instance = it }
            }
        }
    }
}
