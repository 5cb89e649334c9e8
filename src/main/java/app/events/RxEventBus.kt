package app.events

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Bus of content events (comment counts, shares) between the feed and the detail screens.
 */
class RxEventBus {

    @JvmField
    val subject: Subject<Any> = PublishSubject.create()

    companion object {
        @Volatile
        private var instance: RxEventBus? = null

        @JvmStatic
        fun getInstance(): RxEventBus {
            instance?.let { return it }
            synchronized(RxEventBus::class.java) {
                return instance ?: RxEventBus().also { instance = it }
            }
        }
    }
}
