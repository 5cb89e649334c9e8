package app.share

import app.events3.TextBoolHolder
import feed.event.FavouriteEvent
import favoritebus.PageBus
import io.reactivex.Observable

/** Bus of the pages' favourite changes: those ContentActions publishes on PageBus (a type-2 page's or event's), as FavouriteEvents. */
class ShareHolder {

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val subject: Observable<Any> = (PageBus.getInstance().subject as Observable<TextBoolHolder>)
        .map { FavouriteEvent().apply { contentId = it.text; isFavourite = it.flag } }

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
