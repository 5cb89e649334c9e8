package feedbus

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/** The app's bus of feed-action events; subscribers get the events posted after they subscribe. */
class FeedActionsBus {
    @JvmField
    val events: Subject<Any> = PublishSubject.create()

    fun post(event: Any) {
        events.onNext(event)
    }

    companion object {
        @JvmField
        @Volatile
        var instance: FeedActionsBus? = null

        @JvmStatic
        fun getInstance(): FeedActionsBus = instance ?: synchronized(FeedActionsBus::class.java) {
            instance ?: FeedActionsBus().also { instance = it }
        }
    }
}
