/*
 * A process-wide Rx subject for content updates, reached through one lazily created shared
 * instance.
 */
package contentupdates

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/** Bus of content updates of the type-1 event screen. */
class ContentBus {

    @JvmField
    val subject: Subject<Any> = PublishSubject.create()

    companion object {
        @Volatile
        private var instance: ContentBus? = null

        @JvmStatic
        fun getInstance(): ContentBus {
            // Once the instance exists this fast path takes no lock; @Volatile makes the published
            // instance visible to other threads.
            instance?.let { return it }
            synchronized(ContentBus::class.java) {
                return instance ?: ContentBus().also { instance = it }
            }
        }
    }
}
