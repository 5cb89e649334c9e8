package app.site

import app.base.BaseRepository
import app.feed3.AppComponentBuilder
import com.oblalin.aurora.sfcore.network.RestAPIInterface

/** The type-1 site detail call, over the injected service. */
class ObvaFenRepository : BaseRepository() {

    init {
        AppComponentBuilder().build().inject(this)
    }

    val api: RestAPIInterface?
        get() = replyItems
}
