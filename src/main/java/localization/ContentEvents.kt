package localization

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/** Bus of content changes of the type-1 event screen. */
class ContentEvents {

    @JvmField
    val subject: Subject<Any> = PublishSubject.create()

    companion object {
        @Volatile
        private var instance: ContentEvents? = null

        @JvmStatic
        fun getInstance(): ContentEvents {
            instance?.let { return it }
            synchronized(ContentEvents::class.java) {
                return instance ?: ContentEvents().also { instance = it }
            }
        }
    }
}
