package cp

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/** Bus of the events' favourite changes. */
class FavoriteBus {

    @JvmField
    val subject: Subject<Any> = PublishSubject.create()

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
