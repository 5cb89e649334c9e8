package app.media

import app.base.BaseRepository
import app.feed3.AppComponentBuilder

/** The content detail requests of app type 1, over the injected services. */
class ContentDetailRepository : BaseRepository() {
    init {
        AppComponentBuilder().build().inject(this)
    }
}
