package events

import io.reactivex.subjects.PublishSubject

/** Carries a post's changes (likes, favourites, replies) from its reply screen to the feeds. */
class FeedUpdateBus {
    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        /** Made by the first publisher, under a lock on the class. */
        @JvmField
        @Volatile
        var instance: FeedUpdateBus? = null
    }
}
