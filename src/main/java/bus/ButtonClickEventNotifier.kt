package bus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Tells the feed screens of a post just sent from the composer (a FeedPost with response
 * "posting"), so they can show it while the server makes it.
 */
class ButtonClickEventNotifier private constructor() {

    private val subject: PublishSubject<Any> = PublishSubject.create()

    /** The posts sent, for the screens to subscribe to. */
    val events: Observable<Any>
        get() = subject

    fun notifyListeners(event: Any) {
        subject.onNext(event)
    }

    companion object {
        private val instance = ButtonClickEventNotifier()

        @JvmStatic
        fun getInstance(): ButtonClickEventNotifier = instance
    }
}
