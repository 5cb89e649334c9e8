package events

import io.reactivex.subjects.PublishSubject

/** Tells the home screens that content (published, edited or deleted) changed, so they reload. */
class ContentEventSource {
    @JvmField
    val source: PublishSubject<Any> = PublishSubject.create()

    companion object {
        @Volatile
        private var instance: ContentEventSource? = null

        @JvmStatic
        fun getInstance(): ContentEventSource = instance ?: synchronized(ContentEventSource::class.java) {
            instance ?: ContentEventSource().also { instance = it }
        }
    }
}
