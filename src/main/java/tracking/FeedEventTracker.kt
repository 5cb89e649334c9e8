package tracking

import events.FeedEvent
import io.reactivex.subjects.PublishSubject

/** The bus of changes to one feed item (a poll voted): listeners refresh the item the event names. */
class FeedEventTracker {
    val subject: PublishSubject<FeedEvent> = PublishSubject.create()

    companion object {
        /** The shared tracker; whoever publishes first creates it. */
        @JvmField
        var instance: FeedEventTracker? = null
    }
}
