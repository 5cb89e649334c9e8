package cp

import io.reactivex.subjects.Subject

/** Bus of the events' favourite changes: the one an event's favourite is published on (MemoryWarningListener's). */
class FavoriteBus {

    @Suppress("UNCHECKED_CAST")
    val subject: Subject<Any>
        get() = app.logging.MemoryWarningListener.getInstance().target as Subject<Any>

    companion object {
        @Volatile
        private var instance: FavoriteBus? = null

        @JvmStatic
        fun getInstance(): FavoriteBus {
            instance?.let { return it }
            synchronized(FavoriteBus::class.java) {
                return instance ?: FavoriteBus().also { instance = it }
            }
        }
    }
}
