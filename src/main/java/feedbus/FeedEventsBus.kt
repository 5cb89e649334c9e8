package feedbus

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/** The app's bus of feed events; subscribers get the events posted after they subscribe. */
class FeedEventsBus {
    @JvmField
    val events: Subject<Any> = PublishSubject.create()

    fun post(event: Any) {
        events.onNext(event)
    }

    companion object {
        @JvmField
        @Volatile
        var instance: FeedEventsBus? = null

        @JvmStatic
        fun getInstance(): FeedEventsBus = instance ?: synchronized(FeedEventsBus::class.java) {
            instance ?: FeedEventsBus().also { instance = it }
        }
    }
}
