package events

import io.reactivex.subjects.PublishSubject

/** Carries (post id, deleted) from a post's reply screen to the feeds that list it. */
class FeedDeleteBus {
    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        @Volatile
        private var instance: FeedDeleteBus? = null

        @JvmStatic
        fun getInstance(): FeedDeleteBus =
            instance ?: synchronized(FeedDeleteBus::class.java) {
                instance ?: FeedDeleteBus().also { instance = it }
            }
    }
}
