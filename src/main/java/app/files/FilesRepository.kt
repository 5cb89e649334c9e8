package app.files

import app.base.BaseRepository
import app.feed3.AppComponentBuilder
import com.oblalin.aurora.sfcore.network.RestAPIInterface

/** The favourite files requests of type 1 (a page of them, a favourite toggle), over the injected services. */
class FilesRepository : BaseRepository() {

    /** The call-based service the favourite files page and toggles go through. */
    val api: RestAPIInterface?
        get() = replyItems

    init {
        AppComponentBuilder().build().inject(this)
    }
}
