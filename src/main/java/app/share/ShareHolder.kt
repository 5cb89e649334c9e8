package app.share

import io.reactivex.subjects.Subject

/** Bus of the pages' favourite changes: the one a page's favourite is published on (SessionFileReader's). */
class ShareHolder {

    @Suppress("UNCHECKED_CAST")
    val subject: Subject<Any>
        get() = app.logging.SessionFileReader.getInstance().target as Subject<Any>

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
