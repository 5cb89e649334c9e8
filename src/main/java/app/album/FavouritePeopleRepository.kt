package app.album

import app.base.BaseRepository
import app.feed3.AppComponentBuilder
import com.oblalin.aurora.sfcore.network.RestAPIInterface

/** The type-1 favourite people list call, over the injected service. */
class FavouritePeopleRepository : BaseRepository() {

    init {
        AppComponentBuilder().build().inject(this)
    }

    val api: RestAPIInterface?
        get() = replyItems
}
