/*
 * Provides one lazily created, process-wide ContentViewBus. Its subject carries content-view
 * events, and subscribers receive only events emitted after they subscribe.
 */
package bp

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/** Bus of contents the user has viewed. */
class ContentViewBus {

    @JvmField
    val subject: Subject<Any> = PublishSubject.create()

    companion object {
        @Volatile
        private var instance: ContentViewBus? = null

        @JvmStatic
        fun getInstance(): ContentViewBus {
            // The lock-free read returns the bus once it exists. Under the lock, the volatile
            // field is checked again, so two threads never create two buses.
            instance?.let { return it }
            synchronized(ContentViewBus::class.java) {
                return instance ?: ContentViewBus().also { instance = it }
            }
        }
    }
}
