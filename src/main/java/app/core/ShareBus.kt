package app.core

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/** Bus of share events of contents, for the type-2 event screen. */
class ShareBus {

    @JvmField
    val subject: Subject<Any> = PublishSubject.create()

    companion object {
        @Volatile
        private var instance: ShareBus? = null

        @JvmStatic
        fun getInstance(): ShareBus {
            instance?.let { return it }
            synchronized(ShareBus::class.java) {
                return instance ?: ShareBus().also { instance = it }
            }
        }
    }
}
