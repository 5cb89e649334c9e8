package app.video

import app.base.BaseRepository
import app.feed3.AppComponentBuilder
import com.oblalin.aurora.sfcore.network.RestAPIInterface

/** The favourite requests of the type-1 video and file screens, over the injected services. */
class FavouriteDataRepository : BaseRepository() {

    /** The call-based service the favourite toggles go through. */
    val api: RestAPIInterface?
        get() = replyItems

    init {
        AppComponentBuilder().build().inject(this)
    }
}
