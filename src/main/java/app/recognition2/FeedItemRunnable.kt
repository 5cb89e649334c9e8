package app.recognition2

import app.events.RxEventBus
import com.oblalin.aurora.sfcore.model.feed.FeedItem2
import io.reactivex.subjects.PublishSubject

/**
 * Hands a recognition post to the feed on the main thread; the feed matches it to its placeholder
 * by request id. [kind] is 0 for a failed post and 1 for an added one, as the item's response says.
 */
class FeedItemRunnable(private val feedItem: FeedItem2, private val kind: Int) : Runnable {
    override fun run() {
        publishToFeed(feedItem)
    }
}

/** The feed listens for its posts' states ("posting", "added", "failed") on the app's event bus. */
internal fun publishToFeed(feedItem: FeedItem2) {
    (RxEventBus.getInstance().subject as PublishSubject<Any>).onNext(feedItem)
}
