package app.album

import app.base.BaseRepository
import app.feed3.AppComponentBuilder
import com.oblalin.aurora.sfcore.network.RestAPIInterface

/** The type-1 album calls (album detail, media like), over the injected service. */
class AlbumRepository : BaseRepository() {

    init {
        AppComponentBuilder().build().inject(this)
    }

    val api: RestAPIInterface
        get() = replyItems
}
