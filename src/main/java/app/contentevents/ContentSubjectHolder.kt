/*
 * Keeps one process-wide PublishSubject, created lazily under a class lock. Subscribers receive
 * only items emitted after they subscribe.
 */
package app.contentevents

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/** Bus of contents the user has opened. */
class ContentSubjectHolder {

    @JvmField
    val subject: Subject<Any> = PublishSubject.create()

    companion object {
        @Volatile
        private var instance: ContentSubjectHolder? = null

        @JvmStatic
        fun getInstance(): ContentSubjectHolder {
            // This is the fast path without locking. The volatile read sees a fully built
            // instance.
            instance?.let { return it }
            synchronized(ContentSubjectHolder::class.java) {
                return instance ?: ContentSubjectHolder().also { instance = it }
            }
        }
    }
}
