package app.favouritelist

import app.base.BaseRepository
import app.feed3.AppComponentBuilder
import com.oblalin.aurora.sfcore.network.RestAPIInterface

/** The favourite requests of the type-1 favourite people list, over the injected services. */
class FavouriteListRepository : BaseRepository() {

    /** The call-based service the favourite list and toggles go through. */
    val api: RestAPIInterface?
        get() = replyItems

    init {
        AppComponentBuilder().build().inject(this)
    }
}
