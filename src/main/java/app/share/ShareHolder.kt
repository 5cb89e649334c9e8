package app.share

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/** Bus of the pages' favourite changes. */
class ShareHolder {

    @JvmField
    val subject: Subject<Any> = PublishSubject.create()

    companion object {
        @Volatile
        private var instance: ShareHolder? = null

        @JvmStatic
        fun getInstance(): ShareHolder {
            instance?.let { return it }
            synchronized(ShareHolder::class.java) {
                return instance ?: ShareHolder().also { instance = it }
            }
        }
    }
}
