package bus

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/** Bus of survey alert events that show the survey bar again on the type-1 page screen. */
class FeedEventBus2 {

    @JvmField
    val subject: Subject<Any> = PublishSubject.create()

    companion object {
        @Volatile
        private var instance: FeedEventBus2? = null

        @JvmStatic
        fun getInstance(): FeedEventBus2 {
            instance?.let { return it }
            synchronized(FeedEventBus2::class.java) {
                return instance ?: FeedEventBus2().also { instance = it }
            }
        }
    }
}
