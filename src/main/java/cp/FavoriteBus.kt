package cp

import app.share.ShareHolder
import io.reactivex.Observable

/** Bus of the events' favourite changes: a type-2 event's favourite is sent as a page's, so it is the pages' (ShareHolder's). */
class FavoriteBus {

    @JvmField
    val subject: Observable<Any> = ShareHolder.getInstance().subject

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
